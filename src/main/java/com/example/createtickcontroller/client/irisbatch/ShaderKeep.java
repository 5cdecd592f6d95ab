/*
 * Lets a plain ShaderInstance stay bound between draws. While armed, the wrapped clear() parks the
 * shader in a single slot instead of clearing it, and the next apply() either finds the same
 * instance and skips the clear or clears the parked one first. begin() and end() bracket each
 * render() call and flush whatever is parked, while arm() and disarm() decide per draw whether
 * clear() may park. The apply() and program-bind hooks must each have run once before begin() arms
 * a flush. The counters separate reuses from boundary clears and late clears.
 */
package com.example.createtickcontroller.client.irisbatch;

import com.example.createtickcontroller.client.ShaderUniformDedupe;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.renderer.ShaderInstance;

/**
 * Keeps a plain {@link ShaderInstance} bound across draws instead of
 * clear-then-reapply: while armed, {@code clear()} parks the shader, and the
 * next {@code apply()} either reuses it (same instance) or clears it first.
 * <p>
 * Armed only when the flush is handled, {@code IrisBatchOptInSwitches.shaderKeep} is on,
 * and both the apply() and useProgram() hooks have been observed. Any parked
 * shader is cleared at {@link #begin}/{@link #end}, on a foreign program bind,
 * or before a different shader is applied.
 */
public final class ShaderKeep {

    private static ShaderInstance pending;
    /** Handled flush with both hooks observed. */
    private static boolean flushArmed;
    /** Whether the current clear() may park its shader. */
    private static boolean armed;

    /** Set once the apply() hook has been observed. */
    public static boolean applyHookSeen;
    /** Set once the useProgram() hook has been observed. */
    public static boolean useProgramHookSeen;

    /** Parked shader re-used by the identical instance at the next apply(). */
    public static long statKept;
    /** Parked shader cleared by a flush without being re-used. */
    public static long statCleared;
    /** Parked shader cleared late: a different shader or program was bound first,
     *  or the shader was kept across a boundary. */
    public static long statLate;

    private ShaderKeep() {}

    static void begin(boolean handled) {
        flush(); // defense against a shader parked across a popped scope level.
        // Both hooks must have fired, since onUseProgram() is what clears a parked shader when a
        // foreign program is bound.
        flushArmed = handled && IrisBatchOptInSwitches.shaderKeep && applyHookSeen && useProgramHookSeen;
        armed = false;
    }

    static void end() {
        flush(); // nothing outlives a render() call.
        armed = false;
        flushArmed = false;
    }

    static void disarm() {
        armed = false;
    }

    static void arm(boolean eligibleType) {
        // A draw may park only when the flush is armed and the caller reports an eligible type;
        // disarm() or the next arm() withdraws it.
        armed = flushArmed && eligibleType;
    }

    /** Whether any shader is parked. */
    static boolean hasPending() {
        return pending != null;
    }

    /** Marks the parked shader as kept across a boundary; its flush counts as late. */
    static void keptAcross() {
        crossed = true;
    }

    /**
     * Clears any parked shader, counting it as late if keptAcross() or a second clear() marked it
     * and as cleared otherwise; crossed is reset for the next parked shader.
     */
    static void flush() {
        ShaderInstance p = pending;
        if (p != null) {
            pending = null;
            if (crossed) {
                statLate++;
            } else {
                statCleared++;
            }
            crossed = false;
            p.clear();
        }
    }

    /**
     * Wrapped {@code ShaderInstance.clear()}: parks the shader instead of
     * clearing it while armed; otherwise runs the original call.
     */
    public static void clear(ShaderInstance shader, Operation<Void> original) {
        if (pending != null) {
            // Another clear() while something is parked: clear the old one first.
            crossed = true;
            flush();
        }
        // Parks only the exact ShaderInstance class and rechecks the switch on each call. On
        // parking, forgetApplied is called on the shader through the duck interface, the uniform
        // dedupe window is reset, and the original clear() is skipped.
        if (armed && shader != null && shader.getClass() == ShaderInstance.class
                && IrisBatchOptInSwitches.shaderKeep) {
            pending = shader;
            ((ShaderKeepDuck) shader).createTickController$forgetApplied();
            // Reset the uniform dedupe window for the parked shader.
            ShaderUniformDedupe.window = null;
            ShaderUniformDedupe.owned = false;
            return;
        }
        original.call(shader);
    }

    /**
     * {@code ShaderInstance.apply()} hook: re-uses the parked shader when it is
     * the same instance, otherwise clears it first.
     */
    public static void beforeApply(ShaderInstance shader) {
        applyHookSeen = true;
        ShaderInstance p = pending;
        if (p == null) return;
        pending = null;
        crossed = false;
        // For the same instance nothing is cleared and apply() proceeds on the still-bound
        // program; for another instance the parked one is cleared before the new one is applied.
        if (p == shader) {
            statKept++;
        } else {
            statLate++;
            p.clear();
        }
    }

    /**
     * Program-bind hook: another program is being bound, so any parked shader
     * is cleared.
     */
    public static void onUseProgram() {
        // Records that the hook works, then clears any parked shader because the program binding
        // is about to change.
        useProgramHookSeen = true;
        ShaderInstance p = pending;
        if (p != null) {
            pending = null;
            crossed = false;
            statLate++;
            p.clear();
        }
    }

    /**
     * Set when the parked shader outlives a boundary; flush() reads it to count a late clear, and
     * it is reset whenever the slot empties.
     */
    private static boolean crossed;

    /** Mixin duck interface on {@link ShaderInstance}. */
    public interface ShaderKeepDuck {
        void createTickController$forgetApplied();
    }
}
