// Stand-in of the host platform's sharding hint of the current query; no database reads it.
package kd.bos.xdb.hint;

public class ShardingHintContext implements AutoCloseable {

    public void set() {
    }

    @Override
    public void close() {
    }
}
