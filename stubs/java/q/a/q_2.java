// Stand-in for io.grpc.Context (gRPC) under its shrunk name, as read by
// RecentsHymnalsTable.Utils.getCancellationStatus: n() = cancellationCause, r() = isCancelled.
package q.a;

public abstract class q_2 {

    public abstract Throwable n();

    public abstract boolean r();
}
