/*
 * Checks the Notifications factory methods and builder without running the game: how each fills in
 * null or out-of-range arguments, copies the icon, and which tier, theme, sound, display and tick
 * count each preset picks. assertTiered ties a preset to a ToastTier by comparing theme, sound and
 * display with the tier's fields and the ticks with a number given by the caller.
 */
package com.jalvedex.modulartoasts.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class NotificationsTest {
    @Test
    void customFillsInNullsAndCopiesTheIcon() {
        ItemStack icon = new ItemStack(Items.f_42415_);
        // A null theme becomes NotificationTheme.rpgDefault(), and with no display argument the
        // display is defaultTopCenter().
        Notification n = Notifications.custom("T", "M", "V", icon, 30, null, SoundEvents.f_12275_, true);
        assertEquals(new Notification(NotificationKind.CUSTOM, "T", "M", "V", n.icon(), 30, NotificationTheme.rpgDefault(),
                SoundEvents.f_12275_, true, NotificationDisplay.defaultTopCenter()), n);
        // The stored icon is a different stack holding the same item, so later changes to the
        // caller's stack do not reach the notification.
        assertNotSame(icon, n.icon());
        assertSame(Items.f_42415_, n.icon().m_41720_());

        // A null icon becomes the shared ItemStack.f_41583_ itself, an explicit display is kept,
        // and a null display falls back to defaultTopCenter().
        Notification d = Notifications.custom("T", "M", null, null, 30, null, null, false, NotificationDisplay.important());
        assertSame(ItemStack.f_41583_, d.icon());
        assertEquals(NotificationDisplay.important(), d.display());
        assertEquals(NotificationDisplay.defaultTopCenter(),
                Notifications.custom("T", "M", null, null, 30, null, null, false, null).display());
    }

    @Test
    void customColorsBuildsTheThemeFromItsColours() {
        // The five ints become the theme's components in the order given.
        Notification n = Notifications.customColors("T", "M", null, null, 30, 1, 2, 3, 4, 5, null, false, null);
        assertEquals(new NotificationTheme(1, 2, 3, 4, 5), n.theme());
        assertEquals(NotificationDisplay.defaultTopCenter(), n.display());
    }

    @Test
    void builderDefaultsAndRules() {
        // An untouched builder gives title "Notification", an empty message, no value, an empty
        // icon, 80 ticks, the default theme and display, no sound, and not mergeable.
        assertEquals(new Notification(NotificationKind.CUSTOM, "Notification", "", null, ItemStack.f_41583_, 80,
                NotificationTheme.rpgDefault(), null, false, NotificationDisplay.defaultTopCenter()),
                Notifications.customBuilder().build());

        // Null title and message become empty strings, a blank value becomes null and ticks below
        // 1 are raised to 1, so -5 gives 1. theme(null) after colors(...) restores the default
        // theme, so the later call wins.
        Notification n = Notifications.customBuilder().title(null).message(null).value("  ").ticks(-5)
                .colors(1, 2, 3, 4, 5).theme(null).display(null).build();
        assertEquals("", n.title());
        assertEquals("", n.message());
        assertNull(n.valueLine());
        assertEquals(1, n.displayTicks());
        assertEquals(NotificationTheme.rpgDefault(), n.theme());
        assertEquals(NotificationDisplay.defaultTopCenter(), n.display());

        // ticks(0) is also raised to 1, while the four-argument display overload keeps a
        // maxVisible of 0 and a priority of -3 unchanged.
        Notification d = Notifications.customBuilder().value("V").ticks(0).mergeable(true)
                .display(NotificationDisplay.Anchor.TOP_RIGHT, 0, -3, false).build();
        assertEquals("V", d.valueLine());
        assertEquals(1, d.displayTicks());
        assertTrue(d.mergeable());
        assertEquals(new NotificationDisplay(NotificationDisplay.Anchor.TOP_RIGHT, 0, -3, false), d.display());
    }

    @Test
    void auctionSoldNamesTheItemAndFormatsThePrice() {
        // The message is "Sold: " plus the item's display name, and the price gets thousands
        // separators after the currency string: 12_500 with "$" gives "$12,500".
        Notification n = Notifications.auctionSold(new ItemStack(Items.f_42388_), 12_500L, "$", null);
        assertEquals(NotificationKind.AUCTION_SOLD, n.kind());
        assertEquals("Auction House", n.title());
        assertEquals("Sold: Diamond Sword", n.message());
        assertEquals("$12,500", n.valueLine());
        assertSame(Items.f_42388_, n.icon().m_41720_());
        assertTiered(ToastTier.RARE, 70, n);
        assertFalse(n.mergeable());

        // An empty stack gives the message "Item sold"; a price of 5 needs no separator and gives
        // "$5".
        Notification empty = Notifications.auctionSold(ItemStack.f_41583_, 5L, "$", null);
        assertEquals("Item sold", empty.message());
        assertEquals("$5", empty.valueLine());
    }

    @Test
    void lootCrateAndSkillGainTakeTheirTiers() {
        // The crate name goes into "A ... has spawned!", there is no value line and the icon is
        // empty, and the EPIC tier gives 90 ticks and display priority 6.
        Notification crate = Notifications.lootCrateSpawn("Supply Crate", null);
        assertEquals(NotificationKind.LOOTCRATE_SPAWN, crate.kind());
        assertEquals("World Event", crate.title());
        assertEquals("A Supply Crate has spawned!", crate.message());
        assertNull(crate.valueLine());
        assertTrue(crate.icon().m_41619_());
        assertTiered(ToastTier.EPIC, 90, crate);
        assertEquals(6, crate.display().priority());

        // The skill name becomes the message and the level becomes "Level 12"; COMMON gives 50
        // ticks and no sound, and skill toasts are mergeable so repeated gains can fold into one
        // toast.
        Notification skill = Notifications.skillGain("Mining", 12, null);
        assertEquals(NotificationKind.SKILL_GAIN, skill.kind());
        assertEquals("Skill Up!", skill.title());
        assertEquals("Mining", skill.message());
        assertEquals("Level 12", skill.valueLine());
        assertTiered(ToastTier.COMMON, 50, skill);
        assertTrue(skill.mergeable());
        assertNull(skill.sound());
    }

    @Test
    void tieredTakesTheTierTicksOrTheOverrideAsGiven() {
        // LEGENDARY gives 110 ticks, the same priority as NotificationDisplay.important(), and
        // sound f_12513_.
        Notification n = Notifications.tiered(NotificationKind.INFO, ToastTier.LEGENDARY, "T", "M", null, null, null, false);
        assertTiered(ToastTier.LEGENDARY, 110, n);
        assertEquals(NotificationDisplay.important().priority(), n.display().priority());
        assertSame(SoundEvents.f_12513_, n.sound());
        // A non-null tick override is used as given, even 0, unlike the builder, which raises 0 to
        // 1.
        assertEquals(0, Notifications.tiered(NotificationKind.INFO, ToastTier.EPIC, "T", "M", null, null, 0, false).displayTicks());
    }

    /**
     * Theme and display are compared with equals and the sound by identity; the expected tick
     * count comes from the caller because no tick value is read from the tier here.
     */
    private static void assertTiered(ToastTier tier, int ticks, Notification n) {
        assertEquals(tier.theme, n.theme());
        assertSame(tier.sound, n.sound());
        assertEquals(tier.display, n.display());
        assertEquals(ticks, n.displayTicks());
    }
}
