/*
 * Empty common supertype shared by ArrayValue and ConstantValue.
 */
package metadata;

public abstract class ValueBase {
}
