/*
 * Starts MainActivity and finishes at once, so the splash leaves the back stack and back from the
 * main screen does not return to it.
 */
package com.example.daoan.clickandsee.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SplashScreenActivity: AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
      startActivity(Intent(this, MainActivity::class.java))
      finish()
  }

}
