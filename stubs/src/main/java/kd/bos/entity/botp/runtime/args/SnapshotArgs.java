// Stand-in of the host platform's push arguments that ask for a conversion snapshot.
package kd.bos.entity.botp.runtime.args;

import kd.bos.entity.botp.runtime.PushArgs;

public class SnapshotArgs extends PushArgs {
}
