// Stand-in for butterknife.internal.DebouncingOnClickListener under its truncated package name "internal" (Butter Knife).
package internal;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
