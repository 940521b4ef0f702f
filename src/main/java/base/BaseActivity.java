package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens; each screen adds its own views and state.
 */
public class BaseActivity extends AppCompatActivity {
}
