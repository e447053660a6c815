// Stand-in of the host platform's query result set.
package kd.bos.algo;

public interface DataSet extends AutoCloseable {

    @Override
    void close();
}
