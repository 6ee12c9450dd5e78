/*
 * Opens RatingActivity through the home drawer and drives the library RatingDialog it shows. A
 * rating of 2 reveals the feedback field, and submitting it starts a chooser wrapping a mail; a
 * rating of 3 hides the field.
 */
package com.jalnotia.fit.all.app.RateAndFeedback;

import static com.jalnotia.fit.all.app.Screens.drawer;
import static com.jalnotia.fit.all.app.Screens.follow;
import static com.jalnotia.fit.all.app.Screens.home;
import static com.jalnotia.fit.all.app.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.jalnotia.fit.all.app.HomeActivity;
import com.jalnotia.fit.all.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    /**
     * Shared by both tests, so each starts from the home screen's drawer with the dialog already
     * showing.
     */
    private static RatingActivity openRating() {
        HomeActivity home = home();
        drawer(home, R.id.nav_rating);
        RatingActivity rating = follow(home, RatingActivity.class);
        assertTrue(rating.ratingDialog.isShowing());
        return rating;
    }

    private static EditText feedback(RatingDialog dialog) {
        // The id comes from the dialog library's R class, not the app's.
        return dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback);
    }

    @Test
    public void lowRatingMailsTheTypedFeedback() {
        RatingActivity rating = openRating();
        rating.ratingDialog.getRatingBarView().setRating(2);
        // Lets the rating change reach the dialog's listener before visibility is checked.
        idle();
        EditText form = feedback(rating.ratingDialog);
        assertEquals(View.VISIBLE, form.getVisibility());
        form.setText("Pages load slowly");
        rating.ratingDialog.getFormSumbitTextView().performClick();

        // The first activity the rating screen started: a chooser whose EXTRA_INTENT holds the
        // ACTION_SEND mail, with text, recipient and subject from the form.
        Intent chooser = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Pages load slowly", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback about the App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void ratingOfThreeOrMoreShowsNoForm() {
        RatingActivity rating = openRating();
        // With 2 the form is visible and with 3 it is hidden, so the form appears only for ratings
        // below 3.
        rating.ratingDialog.getRatingBarView().setRating(3);
        idle();
        assertEquals(View.GONE, feedback(rating.ratingDialog).getVisibility());
    }
}
