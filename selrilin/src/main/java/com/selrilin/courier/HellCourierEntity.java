package com.selrilin.courier;

import com.selrilin.client.courier.DeliveryFx;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The Hell Courier.
 *
 * <p>Its arrival is a single timeline counted in entity ticks.
 *
 * <ul>
 *   <li>0-26    Warning: camera shake climbs, flames and rings gather and the
 *               owner is told the Courier is coming.</li>
 *   <li>26-126  STRIKE and beam: shockwave rings, a screen flash and a title
 *               card for the owner, then a sustained particle column.</li>
 *   <li>44-140  The body condenses and fades in.</li>
 *   <li>140+    Arrival pulse, then an idle aura; from tick 152 food is thrown
 *               to the owner, after which the Courier says goodbye and leaves.</li>
 * </ul>
 *
 * <p>On the client {@link #m_8119_()} only emits particles and camera effects;
 * delivery, despawn and leaving are handled on the server.
 */
public class HellCourierEntity extends PathfinderMob {

    // ---- Timeline (entity ticks) ----
    public static final int STRIKE_TICK = 26;     // the downward strike lands
    public static final int MAT_START = 44;      // the Mass begins to condense
    public static final int BEAM_END = 126;       // the pillar collapses
    public static final int APPEAR_END = 140;     // the Courier is fully present
    public static final int DELIVER_START = 152;  // first item is thrown
    public static final int DELIVER_GAP = 4;
    public static final int LEAVE_TICKS = 34;
    /**
     * 1800 ticks, which is 90 seconds at 20 ticks per second.
     */
    public static final int MAX_LIFE_TICKS = 30 * 60;

    private static final EntityDataAccessor<Boolean> DATA_LEAVING =
            SynchedEntityData.m_135353_(HellCourierEntity.class, EntityDataSerializers.f_135035_);

    private UUID ownerId;
    private int leaveTicks;
    private int itemsToThrow = 10;
    private int thrown;
    /**
     * -1 means no goodbye is scheduled yet.
     */
    private int byeTick = -1;
    /** Entity tick at which the Courier started leaving; -1 until then. */
    public int leaveStartTick = -1;

    public HellCourierEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20242_(true); // no gravity
        this.m_21557_(true); // no AI
        this.m_21530_(); // persistence required
        this.f_21364_ = 0; // no experience reward
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_() // createMobAttributes
                .m_22268_(Attributes.f_22276_, 40.0) // MAX_HEALTH
                .m_22268_(Attributes.f_22278_, 1.0); // KNOCKBACK_RESISTANCE
    }

    @Override
    protected void m_8097_() { // defineSynchedData
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_LEAVING, false);
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        // The owner, the delivery and the timeline go with the entity's saved data. The courier
        // itself is never written to the chunk, as m_142391_ returns false.
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId); // putUUID
        }
        tag.m_128405_("ItemsToThrow", itemsToThrow); // putInt
        tag.m_128405_("Thrown", thrown);
        tag.m_128405_("ByeTick", byeTick);
        tag.m_128405_("Age", this.f_19797_); // tickCount
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null; // hasUUID, getUUID
        this.itemsToThrow = tag.m_128451_("ItemsToThrow"); // getInt
        this.thrown = tag.m_128451_("Thrown");
        this.byeTick = tag.m_128451_("ByeTick");
        this.f_19797_ = tag.m_128451_("Age"); // tickCount
    }

    public void setOwner(UUID owner) {
        this.ownerId = owner;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public void setDeliveryCount(int count) {
        // Negative counts become 0, which takes the no-delivery goodbye path.
        this.itemsToThrow = Math.max(0, count);
    }

    public boolean isLeaving() {
        return this.f_19804_.m_135370_(DATA_LEAVING);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) { // onSyncedDataUpdated
        super.m_7350_(key);
        // Records the first tick that runs with the leaving flag true: synced data arrives between
        // ticks, and tickCount is raised before the next one. The < 0 guard keeps that first
        // value, so leaveFactor and the departure burst in leaveFx count from one fixed start.
        if (key == DATA_LEAVING && isLeaving() && this.leaveStartTick < 0) {
            this.leaveStartTick = this.f_19797_ + 1; // tickCount
        }
    }

    // ---- Invulnerable to everything except damage tagged DamageTypeTags.f_268738_ ----

    @Override
    public boolean m_6673_(DamageSource source) { // invulnerableTo
        // Only damage carrying this tag gets through. Everything else counts as invulnerable.
        return !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Also rejects untagged damage in hurt, so it is refused even where the invulnerability
        // check is bypassed.
        return source.m_269533_(DamageTypeTags.f_268738_) && super.m_6469_(source, amount);
    }

    // ---- Pacifist ----

    @Override
    public boolean m_6094_() { // isPushable
        return false;
    }

    @Override
    public void m_7334_(Entity entity) { // doPush
    }

    @Override
    public boolean m_142391_() { // shouldBeSaved
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { // removeWhenFarAway
        return false;
    }

    @Override
    public boolean m_6573_(Player player) { // canBeLeashed
        return false;
    }

    @Override
    public AABB m_6921_() { // getBoundingBoxForCulling: keep rendering through the beam
        // A 12-block-wide, 112-block-tall box keeps the entity rendering while only the beam is on
        // screen.
        return new AABB(m_20185_() - 6.0, m_20186_() - 2.0, m_20189_() - 6.0, m_20185_() + 6.0, m_20186_() + 110.0, m_20189_() + 6.0);
    }

    @Override
    public boolean m_6783_(double distance) { // shouldRenderAtSqrDistance: spot from across the map
        // The argument is a squared distance, so this allows 320 blocks.
        return distance < 320.0 * 320.0;
    }

    // ---- Timeline values (also read by the renderer) ----

    /** 0 before the mass begins to condense, rising to 1 as it emerges; falls back while leaving. */
    public float visibility(float age) {
        if (isLeaving()) {
            return 1.0F - leaveFactor(age);
        }
        // Ramps over 84 ticks from MAT_START. Tick 86 gives 0.5, and it is already 1 at tick 128,
        // before APPEAR_END.
        return Mth.m_14036_((age - MAT_START) / 84.0F, 0.0F, 1.0F);
    }

    /** 0..1 progress through the departure. */
    public float leaveFactor(float age) {
        if (leaveStartTick < 0) {
            return 0.0F;
        }
        // Example: 17 ticks after leaveStartTick gives 17/34 = 0.5. It is clamped to 1 after 34
        // ticks.
        return Mth.m_14036_((age - leaveStartTick) / LEAVE_TICKS, 0.0F, 1.0F);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            clientTick();
            return;
        }
        ServerLevel sl = (ServerLevel) this.m_9236_();
        ServerPlayer owner = ownerId == null ? null : sl.m_7654_().m_6846_().m_11259_(ownerId);

        if (owner != null) {
            faceTowards(owner);
        }
        // Runs before the leave and owner checks, so timeline sounds still play while leaving and
        // with no owner. Any owner use inside must check for null.
        timeline(sl, owner);

        // While leaving, nothing else happens. The Courier is discarded after LEAVE_TICKS (34)
        // server ticks.
        if (isLeaving()) {
            if (++leaveTicks >= LEAVE_TICKS) {
                this.m_146870_(); // discard
            }
            return;
        }
        // Leaves if the owner is offline, in another level, more than 80 blocks away (6400 is the
        // squared distance), or once the lifetime cap passes.
        if (owner == null || owner.m_9236_() != this.m_9236_() || owner.m_20280_(this) > 80 * 80
                || f_19797_ > MAX_LIFE_TICKS) {
            startLeaving();
            return;
        }

        // Throws on ticks 152, 156, 160 and so on. With 10 items the last throw is at tick 188, so
        // the goodbye lands at 214 and leaving starts at 244.
        if (f_19797_ >= DELIVER_START && thrown < itemsToThrow
                && (f_19797_ - DELIVER_START) % DELIVER_GAP == 0) {
            throwFood(sl, owner);
            if (thrown >= itemsToThrow) {
                byeTick = f_19797_ + 26;
            }
        }
        // With a delivery count of 0 nothing is thrown. The goodbye is still scheduled for tick
        // 162, and leaving starts at 192.
        if (itemsToThrow == 0 && byeTick < 0 && f_19797_ >= DELIVER_START) {
            byeTick = f_19797_ + 10;
        }
        // The owner is non-null here, because the leave check above returns when it is missing.
        if (byeTick >= 0 && f_19797_ == byeTick) {
            say(owner, "courier.bye." + this.f_19796_.m_188503_(3));
            playSoundAtCourier(SoundEvents.f_11868_, 0.8F, 0.6F);
        }
        if (byeTick >= 0 && f_19797_ >= byeTick + 30) {
            startLeaving();
        }
    }

    /** Turn body and head toward the owner. */
    private void faceTowards(ServerPlayer owner) {
        double dx = owner.m_20185_() - this.m_20185_();
        double dz = owner.m_20189_() - this.m_20189_();
        // atan2 is turned into degrees with 180/π, then shifted by 90 degrees to match Minecraft's
        // yaw, where 0 faces +Z.
        float target = (float) (Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
        float yaw = Mth.m_14148_(this.m_146908_(), target, 18.0F);
        this.m_146922_(yaw); // setYRot
        // Body and head get the same yaw as the entity so they never point different ways.
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    /** Server-side beats of the timeline: sounds, the owner's title cards, the reveal. */
    private void timeline(ServerLevel sl, ServerPlayer owner) {
        int t = f_19797_;
        if (t == 1) {
            playSoundAtCourier(SoundEvents.f_215762_, 1.6F, 0.7F);
            playSoundAtCourier(SoundEvents.f_12286_, 1.8F, 0.5F);
            if (owner != null) {
                owner.m_5661_(Component.m_237115_("courier.called"), true); // overlay
            }
        }
        if (t == 9) {
            playSoundAtCourier(SoundEvents.f_215762_, 1.8F, 0.8F);
        }
        if (t == 17) {
            playSoundAtCourier(SoundEvents.f_215762_, 2.0F, 0.9F);
        }
        if (t == 18) {
            playSoundAtCourier(SoundEvents.f_11736_, 2.0F, 0.5F);
        }
        if (t == STRIKE_TICK) {
            // The strike.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12090_, SoundSource.WEATHER, 10.0F, 0.55F);
            playSoundAtCourier(SoundEvents.f_12089_, 4.0F, 0.6F);
            playSoundAtCourier(SoundEvents.f_11913_, 3.0F, 0.6F);
            playSoundAtCourier(SoundEvents.f_11894_, 2.5F, 0.55F);
            if (owner != null) {
                // Fade-in 4, stay 40 and fade-out 24 ticks. The timing is sent before the text so
                // it applies to this card.
                owner.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(4, 40, 24));
                // The subtitle goes first so it is already set when the title packet shows the
                // card.
                owner.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237115_("courier.subtitle")));
                owner.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_("courier.title")));
            }
        }
        // Loops from tick 33 to 125. The first sound plays at 48, 64, 80, 96 and 112. The second
        // plays at 34, 68 and 102.
        if (t > STRIKE_TICK + 6 && t < BEAM_END) {
            if (t % 16 == 0) {
                playSoundAtCourier(SoundEvents.f_11936_, 2.0F, 0.7F);
            }
            if (t % 34 == 0) {
                playSoundAtCourier(SoundEvents.f_11701_, 1.4F, 0.5F);
            }
        }
        if (t == BEAM_END) {
            playSoundAtCourier(SoundEvents.f_11738_, 2.0F, 0.6F);
            playSoundAtCourier(SoundEvents.f_12031_, 1.6F, 0.7F);
        }
        if (t == APPEAR_END) {
            playSoundAtCourier(SoundEvents.f_12089_, 2.0F, 1.3F);
            playSoundAtCourier(SoundEvents.f_11913_, 1.4F, 1.1F);
            playSoundAtCourier(SoundEvents.f_11868_, 1.4F, 0.7F);
        }
        // The item is cleared again in startLeaving.
        if (t == APPEAR_END + 2) {
            // The formed body takes its main-hand item.
            m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42768_)); // setItemSlot
        }
        // Tick 148, four ticks before the first throw. The owner can be null here because timeline
        // runs before the owner check.
        if (t == DELIVER_START - 4 && owner != null) {
            say(owner, "courier.line." + this.f_19796_.m_188503_(4));
        }
    }

    private void throwFood(ServerLevel sl, ServerPlayer owner) {
        ItemStack food = CourierHandler.randomFood(this.f_19796_);

        // Launch from the hand: half a block ahead along the facing, 1.25 blocks up.
        double yawRad = Math.toRadians(this.m_146908_());
        // Minecraft yaw 0 faces +Z, so the facing vector is (-sin, cos). This puts the launch
        // point half a block in front of the body.
        double hx = this.m_20185_() - Math.sin(yawRad) * 0.5;
        double hy = this.m_20186_() + 1.25;
        double hz = this.m_20189_() + Math.cos(yawRad) * 0.5;

        Vec3 target = owner.m_20182_().m_82520_(0.0, 1.0, 0.0);
        double dx = target.f_82479_ - hx;
        double dz = target.f_82481_ - hz;
        // Horizontal distance has a floor of 0.5. This keeps the division below finite when the
        // owner stands right at or above the hand.
        double dist = Math.max(0.5, Math.sqrt(dx * dx + dz * dz));
        // Speed grows with distance and is clamped to 0.20..0.60. At 4 blocks it is 0.14 + 0.30 =
        // 0.44, and at 8 blocks it is 0.74, clamped to 0.60. The vertical lift at 4 blocks is 0.20
        // + 0.048 = 0.248. Random jitter is up to ±0.025 sideways and ±0.02 up.
        double speed = Mth.m_14008_(0.14 + dist * 0.075, 0.20, 0.60);
        Vec3 v = new Vec3(dx / dist * speed + (this.f_19796_.m_188500_() - 0.5) * 0.05,
                0.20 + dist * 0.012 + (this.f_19796_.m_188500_() - 0.5) * 0.04,
                dz / dist * speed + (this.f_19796_.m_188500_() - 0.5) * 0.05);

        ItemEntity item = new ItemEntity(sl, hx, hy, hz, food);
        item.m_20256_(v); // setDeltaMovement
        item.m_32010_(14); // m_32010_: setPickUpDelay
        item.m_146915_(true); // m_146915_: setGlowingTag
        sl.m_7967_(item);

        this.m_6674_(InteractionHand.MAIN_HAND); // m_6674_: swing
        // A burst of embers and a little flame at the hand.
        sl.m_8767_(ModCourier.HC_EMBER.get(), hx, hy, hz, 12, 0.12, 0.12, 0.12, 0.14); // m_8767_: sendParticles
        sl.m_8767_(ModCourier.HC_FLAME.get(), hx, hy, hz, 3, 0.08, 0.08, 0.08, 0.04); // m_8767_: sendParticles
        // Pitch climbs 0.05 per item thrown, so the tenth throw plays at 1.05.
        playSoundAtCourier(SoundEvents.f_12473_, 0.9F, 0.6F + thrown * 0.05F);
        thrown++;
    }

    public void startLeaving() {
        // Server only, and a second call does nothing. Several paths in tick may call it.
        if (this.m_9236_().f_46443_ || isLeaving()) { // isClientSide
            return;
        }
        // The synced flag is what starts leaveFx and the fade-out on clients.
        this.f_19804_.m_135381_(DATA_LEAVING, true); // entityData.set
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_); // setItemSlot
        playSoundAtCourier(SoundEvents.f_12031_, 1.4F, 0.6F);
        playSoundAtCourier(SoundEvents.f_12286_, 1.6F, 0.6F);
    }

    private void say(ServerPlayer p, String key) {
        p.m_213846_(Component.m_237110_("courier.say", // m_213846_: sendSystemMessage
                Component.m_237115_("entity.selrilin.courier"), Component.m_237115_(key)));
    }

    private void playSoundAtCourier(SoundEvent ev, float vol, float pitch) {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ev, SoundSource.HOSTILE, vol, pitch);
    }

    // ---- Client-side particles and camera effects ----

    private void clientTick() {
        int t = f_19797_;

        // A ring blooms beneath the Courier on its first tick.
        if (t == 1) {
            // This runs before the leaving check, so it fires on tick 1 whatever the state.
            ring(ModCourier.HC_CIRCLE.get(), 3.8, 160, 0);
        }

        // Leaving replaces every other client phase for the rest of the entity's life.
        if (isLeaving()) {
            leaveFx();
            return;
        }

        // The phases overlap. Strike fires at 26, sustain runs 26..125, collapse fires at 126, and
        // forming runs 44..139.
        if (t < STRIKE_TICK) {
            dread();
        } else {
            if (t == STRIKE_TICK) {
                strike();
            }
            if (t < BEAM_END) {
                sustain();
            }
            if (t == BEAM_END) {
                collapse();
            }
        }
        if (t >= MAT_START && t < APPEAR_END) {
            forming();
        }
        if (t == APPEAR_END) {
            arrival();
        }
        if (t > APPEAR_END) {
            aura();
        }
    }

    // ---- Phase 1: Dread (0-25) — the world holds its breath ----

    private void dread() {
        // k runs from 0 to about 0.96 by tick 25. Shake rises from 0.3 to about 1.93, and the
        // flame count from 1 to 4.
        float k = (float) f_19797_ / STRIKE_TICK;
        // A rumble that crescendos right up to the strike frame.
        shake(0.3F + 1.7F * k);

        // Flames around the Courier's feet, growing with dread.
        int n = 1 + (int) (k * 4);
        for (int i = 0; i < n; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 0.6 + this.f_19796_.m_188500_() * 3.0;
            flame(m_20185_() + Math.cos(a) * r, m_20186_() + 0.05, m_20189_() + Math.sin(a) * r,
                    rnd(0.01), 0.05 + this.f_19796_.m_188500_() * 0.10 * (0.5 + k), rnd(0.01));
        }
        // Embers rising from a wider ring.
        for (int i = 0; i < 2; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 2.4 + this.f_19796_.m_188500_() * 1.2;
            ember(m_20185_() + Math.cos(a) * r, m_20186_() + 0.10, m_20189_() + Math.sin(a) * r,
                    rnd(0.02), 0.08 + this.f_19796_.m_188500_() * 0.12, rnd(0.02));
        }
        // Concentric rings igniting at intervals — the "incoming" wave made visible.
        if (f_19797_ % 9 == 2) {
            ring(ModCourier.HC_SHOCK.get(), 2.5 + 3.0 * k, 14, 0);
        }
        // Smoke lifting off the ground.
        if (f_19797_ % 3 == 0) {
            smoke(m_20185_() + rnd(2.5), m_20186_() + 0.10, m_20189_() + rnd(2.5), rnd(0.01), 0.03, rnd(0.01));
        }
        // Souls rising out of the ground.
        if (f_19797_ > 8 && f_19797_ % 2 == 0) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            soul(m_20185_() + Math.cos(a) * 3, m_20186_() + 0.2, m_20189_() + Math.sin(a) * 3,
                    0, 0.07, 0);
        }
    }

    // ---- Phase 2: STRIKE (26) ----

    private void strike() {
        shake(9.0F);
        flash(1.0F);
        // A chain of expanding rings — the shockwave, visible in the world itself.
        ring(ModCourier.HC_SHOCK.get(), 10, 16, 0);
        ring(ModCourier.HC_SHOCK.get(), 17, 20, 1);
        ring(ModCourier.HC_SHOCK.get(), 26, 26, 2);

        // Embers launched radially outward and upward from the Courier.
        for (int i = 0; i < 150; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.15 + this.f_19796_.m_188500_() * 0.55;
            ember(m_20185_(), m_20186_() + 0.3, m_20189_(),
                    Math.cos(a) * sp, 0.05 + this.f_19796_.m_188500_() * 0.45, Math.sin(a) * sp);
        }
        // Flames erupting from the base.
        for (int i = 0; i < 40; i++) {
            flame(m_20185_() + rnd(1.2), m_20186_() + 0.10, m_20189_() + rnd(1.2),
                    rnd(0.12), 0.25 + this.f_19796_.m_188500_() * 0.35, rnd(0.12));
        }
        for (int i = 0; i < 24; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.10 + this.f_19796_.m_188500_() * 0.25;
            smoke(m_20185_(), m_20186_() + 0.3, m_20189_(),
                    Math.cos(a) * sp, 0.05 + this.f_19796_.m_188500_() * 0.12, Math.sin(a) * sp);
        }
    }

    // ---- Phase 3: The Beam (26-125) ----

    private void sustain() {
        int t = f_19797_;
        // Shake oscillates between 0.3 and 0.9.
        shake(0.6F + 0.3F * Mth.m_14031_(t * 0.7F)); // m_14031_: sin

        // HELIX into the sky: particles spiral up the beam core.
        for (int i = 0; i < 3; i++) {
            double h = this.f_19796_.m_188500_() * 18.0;
            // 2.09 is about 2π/3, which makes three strands 120 degrees apart. The t term spins
            // them and the h term twists them with height.
            double ang = t * 0.42 + h * 0.55 + i * 2.09;
            double rad = 1.1 + this.f_19796_.m_188500_() * 1.4;
            soul(m_20185_() + Math.cos(ang) * rad, m_20186_() + h, m_20189_() + Math.sin(ang) * rad,
                    -Math.sin(ang) * 0.1, 0.20, Math.cos(ang) * 0.1);
        }
        // Base flames churning upward.
        for (int i = 0; i < 2; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = this.f_19796_.m_188500_() * 2.4;
            flame(m_20185_() + Math.cos(a) * r, m_20186_() + 0.05, m_20189_() + Math.sin(a) * r,
                    rnd(0.02), 0.18 + this.f_19796_.m_188500_() * 0.17, rnd(0.02));
        }
        // Embers drifting inward at height.
        for (int i = 0; i < 2; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 3.2 + this.f_19796_.m_188500_() * 2.0;
            double h = 2.0 + this.f_19796_.m_188500_() * 14.0;
            // The velocity points back toward the axis, so embers drift inward.
            ember(m_20185_() + Math.cos(a) * r, m_20186_() + h, m_20189_() + Math.sin(a) * r,
                    -Math.cos(a) * 0.12, -0.03, -Math.sin(a) * 0.12);
        }
        if (t % 5 == 0) {
            smoke(m_20185_() + rnd(1.6), m_20186_() + 0.20, m_20189_() + rnd(1.6), rnd(0.03), 0.10, rnd(0.03));
        }
        // Periodic shock rings at the base.
        if (t % 10 == 0) {
            ring(ModCourier.HC_SHOCK.get(), 2.5 + this.f_19796_.m_188501_() * 3.5, 14, 0);
        }
    }

    // ---- Beam collapse (126) ----

    private void collapse() {
        shake(2.5F);
        ring(ModCourier.HC_SHOCK.get(), 6, 12, 1);
        // Embers and a soul burst as the column collapses.
        for (int i = 0; i < 60; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.1 + this.f_19796_.m_188500_() * 0.3;
            ember(m_20185_(), m_20186_() + 0.5, m_20189_(),
                    Math.cos(a) * sp, 0.1 + this.f_19796_.m_188500_() * 0.4, Math.sin(a) * sp);
        }
        for (int i = 0; i < 18; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double r = this.f_19796_.m_188500_() * 1.5;
            soul(m_20185_() + Math.cos(a) * r, m_20186_() + this.f_19796_.m_188500_() * 3.0, m_20189_() + Math.sin(a) * r,
                    rnd(0.05), 0.25, rnd(0.05));
        }
    }

    // ---- Phase 4: Forming (44-139) ----

    private void forming() {
        // Fewer flames as the Courier becomes visible.
        float vis = visibility(f_19797_);
        // Four flames at visibility 0, falling to one at full visibility. At 0.5 it is 1 + 1 = 2.
        int n = 1 + (int) ((1.0F - vis) * 3);
        for (int i = 0; i < n; i++) {
            flame(m_20185_() + rnd(0.5), m_20186_() + this.f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.01), 0.02 + this.f_19796_.m_188500_() * 0.06, rnd(0.01));
        }
        if (f_19797_ % 3 == 0) {
            double ang = f_19797_ * 0.3;
            soul(m_20185_() + Math.cos(ang) * 1.2, m_20186_() + 0.3 + this.f_19796_.m_188500_() * 1.4, m_20189_() + Math.sin(ang) * 1.2,
                    -Math.sin(ang) * 0.06, 0.05, Math.cos(ang) * 0.06);
        }
    }

    // ---- Arrival pulse (140) ----

    private void arrival() {
        shake(4.0F);
        flash(0.55F);
        ring(ModCourier.HC_SHOCK.get(), 4, 12, 1);
        ring(ModCourier.HC_SHOCK.get(), 8, 16, 0);
        ring(ModCourier.HC_SHOCK.get(), 14, 20, 2);
        // A 360° burst of embers and flames from the Courier.
        for (int i = 0; i < 100; i++) {
            double a = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.1 + this.f_19796_.m_188500_() * 0.4;
            ember(m_20185_(), m_20186_() + 1.0, m_20189_(),
                    Math.cos(a) * sp, 0.05 + this.f_19796_.m_188500_() * 0.3, Math.sin(a) * sp);
        }
        for (int i = 0; i < 25; i++) {
            flame(m_20185_() + rnd(0.8), m_20186_() + 0.10, m_20189_() + rnd(0.8),
                    rnd(0.08), 0.12 + this.f_19796_.m_188500_() * 0.2, rnd(0.08));
        }
    }

    // ---- Phase 5: Idle aura (141+) ----

    private void aura() {
        int t = f_19797_;
        // Embers, ground flames and the occasional rising soul.
        if (t % 2 == 0) {
            ember(m_20185_() + rnd(0.5), m_20186_() + this.f_19796_.m_188500_() * 0.6, m_20189_() + rnd(0.5),
                    rnd(0.01), 0.04, rnd(0.01));
        }
        if (t % 4 == 0) {
            flame(m_20185_() + rnd(0.6), m_20186_() + 0.05, m_20189_() + rnd(0.6),
                    rnd(0.01), 0.04 + this.f_19796_.m_188500_() * 0.04, rnd(0.01));
        }
        if (t % 20 == 0) {
            soul(m_20185_() + rnd(0.7), m_20186_() + 0.4, m_20189_() + rnd(0.7), 0, 0.05, 0);
        }
    }

    // ---- Departure ----

    private void leaveFx() {
        // The departure burst fires only on the tick the leave began.
        if (f_19797_ == leaveStartTick) {
            // On departure start: a shake and two rings.
            shake(2.0F);
            ring(ModCourier.HC_SHOCK.get(), 4, 12, 2);
            ring(ModCourier.HC_CIRCLE.get(), 3.2, 40, 0);
        }
        // Rising flames, embers and smoke around the body every tick.
        for (int i = 0; i < 4; i++) {
            flame(m_20185_() + rnd(0.5), m_20186_() + this.f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.02), 0.06 + this.f_19796_.m_188500_() * 0.10, rnd(0.02));
        }
        for (int i = 0; i < 3; i++) {
            ember(m_20185_() + rnd(0.5), m_20186_() + this.f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.03), 0.08 + this.f_19796_.m_188500_() * 0.12, rnd(0.03));
        }
        smoke(m_20185_() + rnd(0.4), m_20186_() + 0.8, m_20189_() + rnd(0.4), rnd(0.02), 0.08, rnd(0.02));
    }

    // ---- Small helpers ----

    private double rnd(double spread) {
        // Uniform in [-spread, spread).
        return (this.f_19796_.m_188500_() - 0.5) * 2.0 * spread;
    }

    private void flame(double x, double y, double z, double vx, double vy, double vz) {
        this.m_9236_().m_7106_(ModCourier.HC_FLAME.get(), x, y, z, vx, vy, vz); // m_7106_: addParticle
    }

    private void ember(double x, double y, double z, double vx, double vy, double vz) {
        this.m_9236_().m_7106_(ModCourier.HC_EMBER.get(), x, y, z, vx, vy, vz); // m_7106_: addParticle
    }

    private void soul(double x, double y, double z, double vx, double vy, double vz) {
        this.m_9236_().m_7106_(ModCourier.HC_SOUL.get(), x, y, z, vx, vy, vz); // m_7106_: addParticle
    }

    private void smoke(double x, double y, double z, double vx, double vy, double vz) {
        this.m_9236_().m_7106_(ModCourier.HC_SMOKE.get(), x, y, z, vx, vy, vz); // m_7106_: addParticle
    }

    /** Spawn a ring particle at the feet; size, lifetime and mode travel in the velocity slots. */
    private void ring(SimpleParticleType type, double size, double lifetime, double tint) {
        // Size, lifetime and the last value ride in the velocity arguments for the ring particle
        // to read back.
        this.m_9236_().m_7106_(type, m_20185_(), m_20186_() + 0.04, m_20189_(), size, lifetime, tint); // m_7106_: addParticle
    }

    /** Camera shake, applied on the physical client only (unsafe-runs the client class). */
    private void shake(float strength) {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        // The nested supplier keeps DeliveryFx from loading on a dedicated server. The position is
        // copied to locals first so the lambda captures plain values.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DeliveryFx.kick(x, y, z, strength));
    }

    /** Screen flash, applied on the physical client only. */
    private void flash(float amount) {
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DeliveryFx.flash(x, y, z, amount));
    }
}
