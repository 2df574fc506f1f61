// Stand-in for ButterKnife's shrunk butterknife.internal.DebouncingOnClickListener (subclasses override doClick).
package butterknife.a;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
}
