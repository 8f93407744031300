// Stand-in for eu.davidea.flexibleadapter.items.IHeader (FlexibleAdapter) under its shrunk name:
// marks an item as a section header.
package o.a.b.q;

public interface b {
}
