// Stand-in for Luban's OnCompressListener under its shrunk name; the same listener as CompressListener.
package g.a.a;

public interface g_2 extends CompressListener {
}
