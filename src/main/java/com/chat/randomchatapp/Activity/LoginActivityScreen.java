/*
 * Collects a new user's name, age, gender, language and acceptance of the terms. Sign-up itself
 * runs in LoginClickListener, which is given this activity and can read its public fields. The
 * gender spinner writes its choice into a field as the selection changes, and the language spinner
 * reports to LanguageSelectedListener. The Firebase Auth, Firestore and session handles are
 * created at the end of onCreate.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.UserSession;
import app.listeners.LanguageSelectedListener;
import app.listeners.LoginClickListener;

import com.chat.randomchatapp.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

/*
 * LoginActivityScreen => sign-up of a new user
*/
public class LoginActivityScreen extends AppCompatActivity {
    /**
     * Empty until the gender spinner reports a selection, then the chosen item's text.
     */
    public String gender = "";
    public boolean isLoggingIn;
    public boolean loginInProgress;
    public CheckBox termsCheckBox;
    public EditText nameEditText, ageEditText;
    public Spinner genderSpinner;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    public FirebaseUser currentUser;
    public FirebaseFirestore firestore;
    public String selectedLanguage;
    /**
     * Loaded from the languages array resource before the language spinner's listener is attached,
     * so it is ready when a selection is reported.
     */
    public String[] languages;
    public UserSession userSaver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        nameEditText = (EditText) findViewById(R.id.user_name);
        ageEditText = (EditText) findViewById(R.id.user_age);
        genderSpinner = (Spinner) findViewById(R.id.gender_spinner);
        termsCheckBox = (CheckBox) findViewById(R.id.terms_check_box);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        languages = getResources().getStringArray(R.array.languages);
        ((Spinner) findViewById(R.id.language_spinner)).setOnItemSelectedListener(new LanguageSelectedListener(this));
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text, not its position.
                gender = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The handler is attached before firebaseAuth, firestore and userSaver are assigned. All
        // three are set within this same onCreate, before any click can be delivered.
        findViewById(R.id.sign_up_btn).setOnClickListener(new LoginClickListener(this));
        firebaseAuth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        userSaver = new UserSession(this);
    }
}
