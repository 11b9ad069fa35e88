/*
 * Abstract type that implements n0.b_2 and f0.b_2 without adding any members of its own.
 */
package app.base;

public abstract class AbstractListener
implements n0.b_2, f0.b_2 {
}
