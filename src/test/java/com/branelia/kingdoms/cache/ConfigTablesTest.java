/*
 * Loads the game's config tables from the file cache of a started MainActivity and checks their
 * lookups. It covers the dictionary, error codes, hero level experience and guild levels, what a
 * miss returns, and that a corrupt block file is deleted and named in the thrown GameException.
 * CsvCache.storage is set from the activity in start, so every load comes after it.
 */
package com.branelia.kingdoms.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache2.HeroLevelExp;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.MainScreenTest;

import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigTablesTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    private MainActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so its file cache exists
        // before it is handed to CsvCache.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tables read through the file cache of the first activity of this JVM
        CsvCache.storage = activity.getFileCache();
    }

    @Test
    public void loadConfigTaskLoadsTheTablesThenStartsLogin() throws Exception {
        // The tables load in the background, so the test waits for the loading text to turn to
        // Home_login, the point where loading has finished and login has begun.
        activity.getHomeScreen().loadConfig();
        TextView loading = (TextView) activity.findViewById(R.id.loadingText);
        StandInRule.until(() -> activity.getString(R.string.Home_login).equals(loading.getText().toString()));
        assertEquals("4008000000", GameConfig.dictConfig.getText(1302, 1));
        assertTrue(GameConfig.heroLevelupExpTable.keys().length > 0);
        assertTrue(GameConfig.tipConfig.keys().length > 0);
        // the login goes on to place the new player's city: its answer comes in before the next test starts
        StandInRule.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> MainScreenTest.text(d).contains("城池已定位")));
    }

    @Test
    public void dictionaryLookupsAndTheirMisses() throws Exception {
        DictCache dict = new DictCache();
        dict.load();
        // A miss does not throw: an unknown id gives the empty string and 0, and id 1103 also
        // gives 0 from getInt.
        assertEquals("", dict.getText(9999, 1));
        assertEquals(0, dict.getInt(9999, 1));
        assertEquals(0, dict.getInt(1103, 1));
        // 4008000000 is past the int limit of 2147483647, so it is read as text and parsed as a
        // long.
        assertEquals(4008000000L, Long.parseLong(dict.getText(1302, 1)));
    }

    @Test
    public void unknownErrorCodeGetsTheUnknownErrorText() throws Exception {
        ErrCodeCache codes = new ErrCodeCache();
        codes.load();
        assertEquals("技能材料不足", codes.getErrorText((short) 49));
        // An unknown code falls back to the unkown_error string resource.
        assertEquals(activity.getString(R.string.unkown_error), codes.getErrorText((short) 32000));
    }

    @Test
    public void keyAndRangeLookups() throws Exception {
        HeroLevelupExpTable exp = new HeroLevelupExpTable();
        exp.load();
        // Row (1,1,3) is found by exact key, level 9999 gives null, and the third row listed under
        // (1,1) is level 3.
        HeroLevelExp row = exp.findExp(1, 1, 3);
        assertEquals(300, row.getExp());
        assertNull(exp.findExp(1, 1, 9999));
        assertEquals(3, ((HeroLevelExp) exp.listByKey(1, 1).get(2)).getLevel());

        GuildLevelCache guild = new GuildLevelCache();
        guild.load();
        // getByMemberCount picks a band: 9 members fall in one with 5 invites, 10 in the next with
        // 10, and 101 is past every band, so it gives null.
        assertEquals(5, guild.getByMemberCount(9).getMaxInvite());
        assertEquals(10, guild.getByMemberCount(10).getMaxInvite());
        assertNull(guild.getByMemberCount(101));
    }

    @Test
    public void aCorruptBlockFileIsDeletedAndNamed() throws Exception {
        ErrCodeCache codes = new ErrCodeCache();
        // FileIndex gives the block number for the table's file name, and the file of that number
        // in the app's files is overwritten with three bytes that cannot be parsed.
        int block = com.branelia.kingdoms.config.FileIndex.getFileId(codes.getFileName());
        File file = activity.getFileStreamPath("" + block);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        try {
            codes.load();
            fail();
        } catch (GameException e) {
            // The message holds the block number, and the file is gone after the failed load.
            assertTrue(e.getMessage(), e.getMessage().contains("" + block));
        }
        assertFalse(file.exists());
    }
}
