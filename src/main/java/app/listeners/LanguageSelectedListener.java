/*
 * Stores the spinner's chosen entry in the login screen's selectedLanguage by indexing
 * screen.languages with the selected position.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.chat.randomchatapp.Activity.LoginActivityScreen;

public class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LoginActivityScreen screen;

    public LanguageSelectedListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's items must be in the same order as languages and no longer, or the index
        // picks the wrong entry or throws.
        screen.selectedLanguage = screen.languages[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /**
         * Required method
         */
    }
}
