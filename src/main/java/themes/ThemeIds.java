package themes;

import com.brasanex.dominoes.R;

/**
 * Holds the alert dialog theme.
 */
public abstract class ThemeIds
{
    public static int alertDialogTheme = R.style.alertDialogTheme;
}
