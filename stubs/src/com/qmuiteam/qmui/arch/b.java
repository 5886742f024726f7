/*
 * Stand-in for QMUI arch's base activity (the arch module is not served): the screens' base, an
 * AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {
}
