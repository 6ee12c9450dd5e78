/*
 * Shows a rating dialog as soon as the activity opens. When the user submits the feedback form,
 * the text goes into a mail intent aimed at Gmail and is offered through a chooser. The progress
 * bar is shown when the form is submitted and hidden again just before the chooser starts. If the
 * dialog is not showing right after show(), the activity finishes at once.
 */
package com.jalnotia.fit.all.app.RateAndFeedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.fit.all.app.R;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class RatingActivity extends AppCompatActivity {
    ProgressBar progresBarForRatingActivity;
    RatingDialog ratingDialog ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        progresBarForRatingActivity= findViewById(R.id.progressBarofRatingContent);

         // Ratings are split at 3, and the listener gets that result as thresholdCleared. Only the
         // form listener below does real work: it dismisses the dialog and hands the typed
         // feedback to intent_for_mail_feedback.
         ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        //on selecting rating bars from positive and negative rating
                        System.out.println("Rate="+rating+", "+thresholdCleared);
                    }
                }).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        progresBarForRatingActivity.setVisibility(View.VISIBLE);//start progress
                        Toast.makeText(RatingActivity.this, "Opening Gmail", Toast.LENGTH_SHORT).show();
                        System.out.println("feedback="+feedback);
                        // The dialog is dismissed before the mail intent is built, so it is gone
                        // when the chooser comes up.
                        ratingDialog.dismiss();//dismiss dialog

                        intent_for_mail_feedback(feedback); //intent for gmail
                    }
                })

                .formSubmitText("Rating less than 3 will ask you a email")
                 .build();

        ratingDialog.show();

        // The check runs only once, just after show(). If the dialog is showing at that moment,
        // nothing here finishes the activity later.
        if (!ratingDialog.isShowing()){
            //close the activity when the dialog is not showing

            finish();
        }


    }

   /**
    * Puts the recipient, subject, CC list and feedback into an ACTION_SEND intent and opens a
    * chooser for it. The feedback string is used as the body exactly as it came from the form.
    */
   private void intent_for_mail_feedback(String feedback){
        String receipient = "feedback@mail.example";
        String[] TO = {receipient};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

        emailIntent.setType("text/html");
        String subject="Feedback about the App";

        // With a package set, only activities in that package can take the intent, so the chooser
        // lists no other mail apps.
        emailIntent.setPackage("com.google.android.gm");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
        emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
        // Hides the progress bar that onFormSubmitted made visible.
        progresBarForRatingActivity.setVisibility(View.GONE);//stop progress

        startActivity(Intent.createChooser(emailIntent, "Send mail"));
   }




}
