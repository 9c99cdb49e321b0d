/* Stand-in for Paper's AttributeInstance: a base value. */
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) { baseValue = attribute.defaultValue; }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double value) { baseValue = value; }
}
