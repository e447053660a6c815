// Stand-in of the host platform's distinct option of a count.
package kd.bos.orm.query;

public interface Distinctable {
}
