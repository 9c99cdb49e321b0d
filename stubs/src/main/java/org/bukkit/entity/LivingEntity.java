/* Stand-in for Paper's LivingEntity: health, attributes, effects, damage, projectiles. */
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.*;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity() {
        for (Attribute a : Attribute.values()) {
            attributes.put(a, new AttributeInstance(a));
        }
    }

    public double getHealth() { return health; }

    /**
     * No range check here; Bukkit throws IllegalArgumentException for health below 0 or above the
     * maximum health.
     */
    public void setHealth(double health) { this.health = health; }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public void damage(double amount) {
        Bukkit.getServer().damage(new EntityDamageEvent(this, DamageCause.CUSTOM, amount));
    }

    public void damage(double amount, Entity source) {
        Bukkit.getServer().damage(new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
    }

    // An effect of the same type is kept when stronger, or as strong and lasting at least as long.
    public boolean addPotionEffect(PotionEffect effect) {
        PotionEffect old = effects.get(effect.getType());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && ticksLeft(old) >= ticksLeft(effect))) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    private static long ticksLeft(PotionEffect effect) {
        return effect.getDuration() == -1 ? Long.MAX_VALUE : effect.getDuration();
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    // Called by Server.tick: timed effects lose a tick and end at 0; -1 lasts forever.
    public void tickEffects() {
        effects.replaceAll((type, e) -> e.getDuration() == -1 ? e : e.withDuration(e.getDuration() - 1));
        effects.values().removeIf(e -> e.getDuration() == 0);
    }

    /**
     * The eyes sit 1.62 above the feet for every entity here; Paper uses the eye height of the
     * entity's type and pose.
     */
    public Location getEyeLocation() { return getLocation().add(new Vector(0, 1.62, 0)); }

    // The projectile starts at the eyes, moving one block a tick along the look.
    public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
        T projectile;
        try {
            projectile = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        projectile.location = getEyeLocation();
        projectile.velocity = projectile.location.getDirection();
        projectile.setShooter(this);
        print(getName() + " launches " + projectile.getName());
        return getWorld().addEntity(projectile);
    }
}
