// Stand-in for a gRPC internal implementation (shrunk q.a.d1.f2) of j1, as created by
// RecentsHymnalsTable.Utils.createDefaultImplementation, which reads its static field e.
package q.a.d1;

public class f2 implements j1 {

    public static Object e;
}
