/*
 * Declares the mod's Forge settings in one static initializer: each define call returns a value
 * handle that is stored in a public static final field, grouped under named sections, and the
 * finished SPEC is built last. Other code reads a setting by calling get() on its handle. Two
 * helpers turn an event rarity or category into its configured weight or on/off toggle. The define
 * order inside each push/pop pair sets the key layout, and SPEC must be built only after every
 * field is assigned.
 */
package com.selrilin.config;

import com.selrilin.registry.EventCategory;
import com.selrilin.registry.EventRarity;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChaosConfig {

    /**
     * Assigned at the very end of the static block, once every handle field has been defined on
     * the builder.
     */
    public static final ForgeConfigSpec SPEC;

    // general
    public static final ForgeConfigSpec.BooleanValue ENABLE_EVENTS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GUI;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUNDS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_HUD;

    // trigger
    public static final ForgeConfigSpec.IntValue BLOCKS_TO_TRIGGER;
    public static final ForgeConfigSpec.IntValue SECONDS_TO_TRIGGER;

    // category toggles
    public static final ForgeConfigSpec.BooleanValue ENABLE_POSITIVE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NEUTRAL;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NEGATIVE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_CHAOS;

    // rarity weight multipliers
    public static final ForgeConfigSpec.DoubleValue WEIGHT_COMMON;
    public static final ForgeConfigSpec.DoubleValue WEIGHT_UNCOMMON;
    public static final ForgeConfigSpec.DoubleValue WEIGHT_RARE;
    public static final ForgeConfigSpec.DoubleValue WEIGHT_EPIC;
    public static final ForgeConfigSpec.DoubleValue WEIGHT_LEGENDARY;
    public static final ForgeConfigSpec.DoubleValue WEIGHT_MYTHIC;

    // blacklists
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DIMENSION_BLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_EVENTS;

    // chains
    public static final ForgeConfigSpec.BooleanValue ENABLE_CHAINS;
    public static final ForgeConfigSpec.IntValue CHAIN_CHANCE_PERCENT;

    // rulebook shop price, in luck points
    public static final ForgeConfigSpec.IntValue RULE_PRICE;

    // all the other ways of earning luck points
    public static final ForgeConfigSpec.IntValue LUCK_LEGENDARY;
    public static final ForgeConfigSpec.IntValue LUCK_MYTHIC;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_BRONZE;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_SILVER;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_GOLD;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_DIAMOND;

    // hell courier
    public static final ForgeConfigSpec.IntValue COURIER_COOLDOWN;

    // addons
    public static final ForgeConfigSpec.BooleanValue ADDON_CARD_CHOICE;
    public static final ForgeConfigSpec.BooleanValue ADDON_ITEM_DROP;

    // cursor style
    public static final ForgeConfigSpec.ConfigValue<String> CURSOR_STYLE;

    @SuppressWarnings("unused")
    public static int getMinDistance() { return 0; }

    @SuppressWarnings("unused")
    public static int getMaxDistance() { return 0; }

    static {
        // Each push opens a nested section and each pop closes it, so every define between a pair
        // is stored under that section's key, for example trigger.blocksTrigger.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("General Settings").push("general");
        ENABLE_EVENTS = b.define("enableEvents", true);
        ENABLE_GUI = b.define("enableGui", true);
        ENABLE_SOUNDS = b.define("enableSounds", true);
        ENABLE_HUD = b.define("enableHud", true);
        b.pop();

        b.comment("Trigger Settings").push("trigger");
        // The range is checked by Forge, so a stored value outside 0 to 10000 fails validation
        // rather than reaching the trigger logic. Both triggers default to 20, giving an event
        // every 20 blocks or every 20 seconds.
        BLOCKS_TO_TRIGGER = b.comment("Blocks broken to trigger an event (0 = disable)").defineInRange("blocksTrigger", 20, 0, 10000);
        SECONDS_TO_TRIGGER = b.comment("Seconds of play to trigger an event (0 = disable)").defineInRange("secondsTrigger", 20, 0, 86400);
        b.pop();

        b.comment("Category Toggles").push("categories");
        ENABLE_POSITIVE = b.define("enablePositive", true);
        ENABLE_NEUTRAL = b.define("enableNeutral", true);
        ENABLE_NEGATIVE = b.define("enableNegative", true);
        ENABLE_CHAOS = b.define("enableChaos", true);
        b.pop();

        b.comment("Rarity Weight Multipliers").push("weights");
        // Multipliers default to 1.0, so all six rarities start with equal weight. A weight of 0.0
        // is allowed and lets a rarity be switched off entirely while the others keep their
        // relative odds.
        WEIGHT_COMMON = b.defineInRange("common", 1.0, 0.0, 1000.0);
        WEIGHT_UNCOMMON = b.defineInRange("uncommon", 1.0, 0.0, 1000.0);
        WEIGHT_RARE = b.defineInRange("rare", 1.0, 0.0, 1000.0);
        WEIGHT_EPIC = b.defineInRange("epic", 1.0, 0.0, 1000.0);
        WEIGHT_LEGENDARY = b.defineInRange("legendary", 1.0, 0.0, 1000.0);
        WEIGHT_MYTHIC = b.defineInRange("mythic", 1.0, 0.0, 1000.0);
        b.pop();

        b.comment("Chain Events").push("chains");
        ENABLE_CHAINS = b.define("enableChains", true);
        // Whole percent from 0 to 100 with a default of 15, so with the default a chain follows
        // about one event in seven.
        CHAIN_CHANCE_PERCENT = b.defineInRange("chainChancePercent", 15, 0, 100);
        b.pop();

        b.comment("Koganei's rulebook").push("rulebook");
        // The minimum of 1 keeps a rule from ever costing zero luck points. The default of 1000
        // equals 40 Legendary events at the default reward of 25.
        RULE_PRICE = b.comment("Luck points one rule costs in Koganei's shop").defineInRange("rulePrice", 1000, 1, 1000000);
        b.pop();

        b.comment("Hell Courier (C key)").push("courier");
        // The upper bound of 3600 seconds caps the wait at one hour.
        COURIER_COOLDOWN = b.comment("Seconds before you can order again (0 = no cooldown)")
                .defineInRange("cooldownSeconds", 10, 0, 3600);
        b.pop();

        b.comment("Luck points from other sources than the arcade").push("luckRewards");
        LUCK_LEGENDARY = b.comment("Luck for a Legendary event").defineInRange("legendaryEvent", 25, 0, 100000);
        LUCK_MYTHIC = b.comment("Luck for a Mythic event").defineInRange("mythicEvent", 60, 0, 100000);
        LUCK_ACH_BRONZE = b.comment("Luck for a Bronze achievement").defineInRange("achievementBronze", 20, 0, 100000);
        LUCK_ACH_SILVER = b.comment("Luck for a Silver achievement").defineInRange("achievementSilver", 40, 0, 100000);
        LUCK_ACH_GOLD = b.comment("Luck for a Gold achievement").defineInRange("achievementGold", 80, 0, 100000);
        LUCK_ACH_DIAMOND = b.comment("Luck for a Diamond achievement").defineInRange("achievementDiamond", 150, 0, 100000);
        b.pop();

        b.comment("Addons").push("addons");
        ADDON_CARD_CHOICE = b.comment("After roulette, pick between 2 buff/debuff cards").define("cardChoice", false);
        ADDON_ITEM_DROP = b.comment("After roulette, spin for a random tool/item drop").define("itemDrop", false);
        b.pop();

        b.comment("Cursor").push("cursor");
        // The allowed styles appear only in the comment text, because define with a plain default
        // accepts any string value.
        CURSOR_STYLE = b.comment("Cursor style: default, crosshair, star, chaos, sword, gem, dot").define("cursorStyle", "default");
        b.pop();

        b.comment("Blacklists").push("blacklists");
        // Takes the key as a one-element path list, a supplier for the default list and a
        // per-element check that accepts only strings. An empty list is accepted, and by default
        // the End dimension id is blocked.
        DIMENSION_BLACKLIST = b.defineListAllowEmpty(List.of("dimensionBlacklist"), () -> List.of("minecraft:the_end"),
                (obj) -> obj instanceof String);
        // The List::of supplier gives an empty default, so no events are disabled until ids are
        // added.
        DISABLED_EVENTS = b.defineListAllowEmpty(List.of("disabledEvents"), List::of,
                (obj) -> obj instanceof String);
        b.pop();

        SPEC = b.build();
    }

    /**
     * Reads the live config value on every call, so a reloaded config takes effect without
     * caching. The switch covers each enum constant, so adding a new rarity stops compilation
     * until a case is added here. Example: with epic set to 2.5, EPIC returns 2.5.
     */
    public static double getRarityWeight(EventRarity r) {
        return switch (r) {
            case COMMON -> WEIGHT_COMMON.get();
            case UNCOMMON -> WEIGHT_UNCOMMON.get();
            case RARE -> WEIGHT_RARE.get();
            case EPIC -> WEIGHT_EPIC.get();
            case LEGENDARY -> WEIGHT_LEGENDARY.get();
            case MYTHIC -> WEIGHT_MYTHIC.get();
        };
    }

    /**
     * Same shape as the weight lookup: one case per category. It returns the current toggle, so
     * setting enableChaos to false makes CHAOS return false.
     */
    public static boolean isCategoryEnabled(EventCategory c) {
        return switch (c) {
            case POSITIVE -> ENABLE_POSITIVE.get();
            case NEUTRAL -> ENABLE_NEUTRAL.get();
            case NEGATIVE -> ENABLE_NEGATIVE.get();
            case CHAOS -> ENABLE_CHAOS.get();
        };
    }
}
