package cyvofen.service.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.service.sport.support.SMSportItemSupport;
import cyvofen.test.AppHarness;

/** The platform's sport items, as the sport entry pages get them: by category, grouped by first-level name. */
@RunWith(RobolectricTestRunner.class)
public class SportItemSupportTest {

    @Before
    public void setUp() {
        AppHarness.login("13800000042", "secret42");
    }

    @Test
    public void itemsComeInTheirCategorysSlotGroupedByFirstLevelNameInOrder() {
        // Null for the last two arguments means no item to replace, so the whole category is
        // returned.
        List<Map<String, List<SMSportItemObject>>> all = new SMSportItemSupport().getSportItemList(SMSportCategory.AEROBICS, null, null);

        // Three slots come back whichever category is asked for.
        assertEquals("aerobics, flexible, strength", 3, all.size());
        Map<String, List<SMSportItemObject>> aerobics = all.get(0);
        // Compared as lists, so the order of the keys matters and not just their set.
        assertEquals(new ArrayList<String>(java.util.Arrays.asList("步行", "跑步", "游泳")), new ArrayList<String>(aerobics.keySet()));
        List<SMSportItemObject> walking = aerobics.get("步行");
        assertEquals(2, walking.size());
        assertEquals("快走", walking.get(0).getItemName2());
        assertEquals("散步", walking.get(1).getItemName2());
        assertEquals(SMSportCategory.AEROBICS, walking.get(0).getType());
        // The MET value must match exactly (delta 0).
        assertEquals(4.0, walking.get(0).getMetValue(), 0);
        assertEquals(30, walking.get(0).getDetail().getPrincipleaerobics().getLength());
        // The slots of the categories not asked for are present but empty.
        assertTrue(all.get(1).isEmpty());
        assertTrue(all.get(2).isEmpty());

        // Strength is always the third slot, index 2.
        Map<String, List<SMSportItemObject>> strength = new SMSportItemSupport().getSportItemList(SMSportCategory.STRENGTH, null, null).get(2);
        SMSportSpecialtyStrength squat = strength.get("徒手").get(0).getDetail().getSpecialtystrength();
        assertEquals(3, squat.getGourp());
        assertEquals(15, squat.getTime());
    }

    @Test
    public void anItemAskedAboutIsReplacedByTheOthersOfItsKind() {
        SMSportItemObject brisk = new SMSportItemSupport().getSportItemList(SMSportCategory.AEROBICS, null, null).get(0).get("步行").get(0);

        // Passing the item itself leaves it out. Its first-level group, 步行, shrinks from two items
        // to one.
        Map<String, List<SMSportItemObject>> replacements = new SMSportItemSupport().getSportItemList(brisk.getType(), null, brisk).get(0);

        assertEquals(1, replacements.get("步行").size());
        assertEquals("散步", replacements.get("步行").get(0).getItemName2());
        // Checks every group, not only 步行, so the item cannot reappear under another key.
        for (List<SMSportItemObject> group : replacements.values()) {
            for (SMSportItemObject item : group) {
                assertFalse("快走".equals(item.getItemName2()));
            }
        }
    }
}
