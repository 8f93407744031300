// Stand-in for a gRPC internal implementation (shrunk q.a.d1.h) of j1, as created by
// RecentsHymnalsTable.Utils.createDefaultImplementation.
package q.a.d1;

public class h implements j1 {
}
