// Stand-in for Firebase's Kotlin extensions (com.google.firebase:firebase-common-ktx): the `Firebase` entry point.
package com.google.firebase.ktx

object Firebase
