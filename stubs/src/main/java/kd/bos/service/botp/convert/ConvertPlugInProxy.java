// Stand-in of the conversion service's plug-in proxy; no plug-ins are loaded here.
package kd.bos.service.botp.convert;

import kd.bos.entity.botp.plugin.args.BeforeGetSourceDataEventArgs;

public class ConvertPlugInProxy {

    public void fireBeforeGetSourceData(BeforeGetSourceDataEventArgs e) {
    }
}
