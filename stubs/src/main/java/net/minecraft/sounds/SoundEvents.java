// Stand-in (stubs/, see README) for the game's sound events that the mod plays, named by field.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    private SoundEvents() {}

    /**
     * Each sound here carries its field's name rather than the game's sound id, so recorded sounds
     * read as those names.
     */
    public static final SoundEvent f_215762_ = new SoundEvent("f_215762_");
    public static final SoundEvent f_12286_ = new SoundEvent("f_12286_");
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
    public static final SoundEvent f_12089_ = new SoundEvent("f_12089_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11894_ = new SoundEvent("f_11894_");
    public static final SoundEvent f_11936_ = new SoundEvent("f_11936_");
    public static final SoundEvent f_11701_ = new SoundEvent("f_11701_");
    public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
    public static final SoundEvent f_12031_ = new SoundEvent("f_12031_");
    public static final SoundEvent f_11868_ = new SoundEvent("f_11868_");
    public static final SoundEvent f_12473_ = new SoundEvent("f_12473_");
    public static final Holder<SoundEvent> f_12490_ = () -> new SoundEvent("ui.button.click"); // UI_BUTTON_CLICK
}
