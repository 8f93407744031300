// Stand-in for a gRPC internal type (shrunk q.a.d1.j1), as returned by
// RecentsHymnalsTable.Utils.createDefaultImplementation; the code calls none of its members.
package q.a.d1;

public interface j1 {
}
