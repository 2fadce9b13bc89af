package com.elledor.ui.image;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the image screens.
 */
public class BaseActivity extends AppCompatActivity {
}
