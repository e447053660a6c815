// Stand-in of the conversion service's rule compiler: holds the LinkEntityMap that the host fills.
package kd.bos.service.botp.convert.compiler;

public class ConvertRuleCompiler {
    private final LinkEntityMap linkEntityMap = new LinkEntityMap();

    public LinkEntityMap getLinkEntityMap() {
        return linkEntityMap;
    }
}
