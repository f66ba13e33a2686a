/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: an
 * in-process database read from the JSON file (shaped like a Firebase export) that the system
 * property firebase.database.file names. Only the members the app calls.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // A new instance each call; Firebase returns one shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
