package com.jalvedex.modulartoasts.api;

import com.jalvedex.modulartoasts.util.MoneyFormat;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Factory methods that build Notification records and fill in defaults for null inputs. The
 * eight-argument custom, customColors and CustomBuilder all end in the nine-argument custom. That
 * method swaps a null icon, theme or display for a default. auctionSold, lootCrateSpawn and
 * skillGain go through tiered instead, which takes theme, sound and placement from a ToastTier and
 * never reads the theme argument passed to them.
 */
public final class Notifications {
    private Notifications() {}

    /**
     * Same as the nine-argument form, with the display fixed to
     * NotificationDisplay.defaultTopCenter().
     */
    public static Notification custom(
            String title,
            String message,
            @Nullable String valueLine,
            @Nullable ItemStack icon,
            int displayTicks,
            @Nullable NotificationTheme theme,
            @Nullable SoundEvent sound,
            boolean mergeable
    ) {
        return custom(title, message, valueLine, icon, displayTicks, theme, sound, mergeable, NotificationDisplay.defaultTopCenter());
    }

    /**
     * Falls back to ItemStack.f_41583_, rpgDefault and defaultTopCenter for a null icon, theme or
     * display. Title, message, valueLine, sound and displayTicks are stored as given, with no
     * check for null or range. Only CustomBuilder.ticks clamps the duration.
     */
    public static Notification custom(
            String title,
            String message,
            @Nullable String valueLine,
            @Nullable ItemStack icon,
            int displayTicks,
            @Nullable NotificationTheme theme,
            @Nullable SoundEvent sound,
            boolean mergeable,
            NotificationDisplay display
    ) {
        return new Notification(
                NotificationKind.CUSTOM,
                title,
                message,
                valueLine,
                icon == null ? ItemStack.f_41583_ : icon.m_41777_(),
                displayTicks,
                theme == null ? NotificationTheme.rpgDefault() : theme,
                sound,
                mergeable,
                display == null ? NotificationDisplay.defaultTopCenter() : display
        );
    }

    /**
     * Wraps the five ARGB ints in a new NotificationTheme and delegates. A null display still
     * falls back to defaultTopCenter inside custom.
     */
    public static Notification customColors(
            String title,
            String message,
            @Nullable String valueLine,
            @Nullable ItemStack icon,
            int displayTicks,
            int accentARGB,
            int backgroundARGB,
            int titleARGB,
            int textARGB,
            int outlineARGB,
            @Nullable SoundEvent sound,
            boolean mergeable,
            NotificationDisplay display
    ) {
        return custom(
                title, message, valueLine, icon, displayTicks,
                new NotificationTheme(accentARGB, backgroundARGB, titleARGB, textARGB, outlineARGB),
                sound, mergeable, display
        );
    }

    public static CustomBuilder customBuilder() {
        return new CustomBuilder();
    }


    /**
     * Mutable builder whose defaults are: title "Notification", empty message, no value line, icon
     * ItemStack.f_41583_, 80 ticks, rpgDefault theme, no sound, not mergeable, top-center display.
     * Each setter returns this for chaining. Each build call makes a new Notification from the
     * current fields, so one builder can produce several.
     */
    public static final class CustomBuilder {
        private String title = "Notification";
        private String message = "";
        private String valueLine = null;
        private ItemStack icon = ItemStack.f_41583_;

        private int displayTicks = 80;
        private NotificationTheme theme = NotificationTheme.rpgDefault();
        private SoundEvent sound = null;
        private boolean mergeable = false;
        private NotificationDisplay display = NotificationDisplay.defaultTopCenter();

        private CustomBuilder() {}

        /**
         * A null title becomes an empty string, not the "Notification" default.
         */
        public CustomBuilder title(String v) { this.title = v == null ? "" : v; return this; }
        public CustomBuilder message(String v) { this.message = v == null ? "" : v; return this; }
        /**
         * A null or blank value clears the value line; for example value("   ") leaves valueLine
         * null.
         */
        public CustomBuilder value(@Nullable String v) { this.valueLine = (v == null || v.isBlank()) ? null : v; return this; }
        /**
         * icon(null) resets the icon to ItemStack.f_41583_ and does not keep the earlier icon.
         */
        public CustomBuilder icon(@Nullable ItemStack v) { this.icon = (v == null) ? ItemStack.f_41583_ : v.m_41777_(); return this; }

        /**
         * Clamps the duration to at least one tick: ticks(0) and ticks(-5) both store 1, and
         * ticks(40) stores 40.
         */
        public CustomBuilder ticks(int v) { this.displayTicks = Math.max(1, v); return this; }

        public CustomBuilder theme(@Nullable NotificationTheme t) {
            this.theme = (t == null) ? NotificationTheme.rpgDefault() : t;
            return this;
        }

        /**
         * Replaces the whole theme, so any earlier theme(...) call is discarded.
         */
        public CustomBuilder colors(int accent, int bg, int title, int text, int outline) {
            this.theme = new NotificationTheme(accent, bg, title, text, outline);
            return this;
        }


        public CustomBuilder sound(@Nullable SoundEvent s) { this.sound = s; return this; }

        public CustomBuilder mergeable(boolean v) { this.mergeable = v; return this; }

        /**
         * Stores the values without checking them; maxVisible and priority may be zero or
         * negative.
         */
        public CustomBuilder display(NotificationDisplay.Anchor anchor, int maxVisible, int priority, boolean stack) {
            this.display = new NotificationDisplay(anchor, maxVisible, priority, stack);
            return this;
        }

        /**
         * display(null) resets the placement to defaultTopCenter.
         */
        public CustomBuilder display(@Nullable NotificationDisplay d) {
            this.display = (d == null) ? NotificationDisplay.defaultTopCenter() : d;
            return this;
        }


        /**
         * Every setter already replaces null with a default, so the null fallbacks in custom never
         * apply here. custom still calls m_41777_ on the icon again.
         */
        public Notification build() {
            return Notifications.custom(title, message, valueLine, icon, displayTicks, theme, sound, mergeable, display);
        }
    }

    /**
     * Uses the RARE tier, so the notification gets RARE's theme, sound and placement and its
     * 70-tick default. The themeIgnored argument is never read.
     */
    public static Notification auctionSold(ItemStack soldItem, long price, String currencySymbol, NotificationTheme themeIgnored) {
        // When soldItem.m_41619_() is true the message is the fixed "Item sold". Otherwise the
        // item's m_41786_() text follows "Sold: ".
        String msg = soldItem.m_41619_() ? "Item sold" : "Sold: " + soldItem.m_41786_().getString();
        String value = MoneyFormat.format(price, currencySymbol);

        return tiered(
                NotificationKind.AUCTION_SOLD,
                ToastTier.RARE,
                "Auction House",
                msg,
                value,
                soldItem.m_41777_(),
                null,
                false
        );
    }

    /**
     * Uses the EPIC tier with no value line, no icon and EPIC's 90-tick default. For example,
     * crateName "Golden Crate" gives the message "A Golden Crate has spawned!".
     */
    public static Notification lootCrateSpawn(String crateName, NotificationTheme themeIgnored) {
        return tiered(
                NotificationKind.LOOTCRATE_SPAWN,
                ToastTier.EPIC,
                "World Event",
                "A " + crateName + " has spawned!",
                null,
                ItemStack.f_41583_,
                null,
                false
        );
    }

    /**
     * Uses the COMMON tier, but overrides the duration to 50 ticks instead of COMMON's 60 and sets
     * mergeable true. For example, newLevel 5 gives the value line "Level 5".
     */
    public static Notification skillGain(String skillName, int newLevel, NotificationTheme themeIgnored) {
        return tiered(
                NotificationKind.SKILL_GAIN,
                ToastTier.COMMON,
                "Skill Up!",
                skillName,
                "Level " + newLevel,
                ItemStack.f_41583_,
                50,
                true
        );
    }


    /**
     * Builds a notification whose theme, sound and display all come from the tier, with nothing
     * changed. kind, title and message are not checked for null, and a null icon becomes
     * ItemStack.f_41583_.
     */
    public static Notification tiered(
            NotificationKind kind,
            ToastTier tier,
            String title,
            String message,
            @Nullable String valueLine,
            @Nullable ItemStack icon,
            @Nullable Integer displayTicksOverride,
            boolean mergeable
    ) {
        // A null override uses the tier's default. EPIC with null gives 90 ticks, and COMMON with
        // 50 gives 50.
        int ticks = displayTicksOverride != null ? displayTicksOverride : tier.defaultTicks;
        return new Notification(
                kind,
                title,
                message,
                valueLine,
                icon == null ? ItemStack.f_41583_ : icon.m_41777_(),
                ticks,
                tier.theme,
                tier.sound,
                mergeable,
                tier.display
        );
    }
}
