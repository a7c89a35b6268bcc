package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brasanex.dominoes.R;

/**
 * Stand-in for Google Play Games sign-in and its leaderboard. It talks to no service and is never
 * signed in: an interactive sign-in only says so, and scores are not sent.
 */
public class LeaderboardLogin {
    private final Activity activity;

    public LeaderboardLogin(Activity activity) {
        this.activity = activity;
    }

    public boolean isSignedIn() {
        return false;
    }

    public void signIn(boolean interactive) {
        if (interactive)
            Toast.makeText(activity, R.string.home_signin_unavailable, Toast.LENGTH_SHORT).show();
    }

    public void submitScore() {
    }

    public void showLeaderboard() {
    }

    public void handleActivityResult(Intent data, int requestCode) {
    }
}
