// Build step: rewrites a support-library AAR (argument 1) to androidx names (argument 2).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // Loads Jetifier's default mapping config, builds a processor and transforms the one file
        // pair: args[0] is read and args[1] is written, so fewer than two arguments throw
        // ArrayIndexOutOfBoundsException.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
