package app.game;

import com.brasanex.dominoes.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The help pages for each text size: groupsOne large, groupsTwo medium, groupsThree small. Each
 * group holds three arrays of one entry per page: [0] page images, [1] page body string-arrays and
 * [2] page titles. Larger text fits less on a page, so the large set spreads the rules over six
 * pages of one paragraph, the medium set over three pages of two and the small set over two pages
 * of three.
 */
public abstract class ResourceLists
{
    public static ArrayList groupsOne = new ArrayList(Arrays.asList(
            new int[]{R.drawable.help_image_1, R.drawable.help_image_2, R.drawable.help_image_3,
                    R.drawable.help_image_4, R.drawable.help_image_5, R.drawable.help_image_6},
            new int[]{R.array.help_body_large_1, R.array.help_body_large_2, R.array.help_body_large_3,
                    R.array.help_body_large_4, R.array.help_body_large_5, R.array.help_body_large_6},
            new int[]{R.string.help_title_tiles, R.string.help_title_turn, R.string.help_title_draw,
                    R.string.help_title_block, R.string.help_title_all_five, R.string.help_title_winning}));
    public static ArrayList groupsTwo = new ArrayList(Arrays.asList(
            new int[]{R.drawable.help_image_1, R.drawable.help_image_3, R.drawable.help_image_5},
            new int[]{R.array.help_body_medium_1, R.array.help_body_medium_2, R.array.help_body_medium_3},
            new int[]{R.string.help_title_tiles_turn, R.string.help_title_draw_block, R.string.help_title_scoring}));
    public static ArrayList groupsThree = new ArrayList(Arrays.asList(
            new int[]{R.drawable.help_image_2, R.drawable.help_image_5},
            new int[]{R.array.help_body_small_1, R.array.help_body_small_2},
            new int[]{R.string.help_title_playing, R.string.help_title_scoring}));
}
