/*
 * Declares an abstract type that implements n0.b_2 and f0.b_2 and adds nothing of its own.
 */
package app.base;

public abstract class AbstractCallback
implements n0.b_2, f0.b_2 {
}
