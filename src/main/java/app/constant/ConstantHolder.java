/*
 * The class declares no fields, so the three instances carry no data and differ only by reference
 * identity.
 */
package app.constant;

// Three distinct shared instances.
public final class ConstantHolder {
    public static final ConstantHolder defaultInstance = new ConstantHolder();
    public static final ConstantHolder alternateInstance = new ConstantHolder();
    public static final ConstantHolder thirdInstance = new ConstantHolder();
}
