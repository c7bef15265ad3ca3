// Stand-in for Firebase Auth's AuthResult: the user an account creation signed in.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
