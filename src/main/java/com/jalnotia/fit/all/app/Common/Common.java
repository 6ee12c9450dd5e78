/*
 * Holds one Items in a static field shared by the whole app process.
 */
package com.jalnotia.fit.all.app.Common;

import com.jalnotia.fit.all.app.Model.Items;

public class Common {

    public static Items currentItem;
}
