/* Stand-in for Paper's PotionEffect: duration in ticks, -1 forever; amplifier 0 is level I. */
package org.bukkit.potion;

public final class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;

    // Ambient, particles and icon only change what a client shows.
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    public PotionEffect withDuration(int ticks) { return new PotionEffect(type, ticks, amplifier, false, false, false); }
}
