package compat;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: AppCompat's. */
public class CompatActivity extends AppCompatActivity {
}
