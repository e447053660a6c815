/*
 * Builds a conversion snapshot when the input arguments are SnapshotArgs or the rule's option
 * policy enables it. Five snapshot definitions are generated, each marshalled to an XML file in a
 * fresh temp folder. The folder is zipped, and the zip is saved to the temp file cache for two
 * hours. The returned URL is added to the ConvertContext, which ConvertLogger later joins into its
 * update log. The local zip and folder are deleted afterwards.
 */
package kd.bos.service.botp.convert.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.xml.bind.JAXB;

import kd.bos.attachment.util.FileSecurityUtil;
import kd.bos.cache.CacheFactory;
import kd.bos.cache.TempFileCache;
import kd.bos.entity.botp.runtime.args.SnapshotArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.actions.snap.DataSnapshotBeanDefine;
import kd.bos.service.botp.convert.actions.snap.MetaSnapshotBeanDefine;
import kd.bos.service.botp.convert.actions.snap.RefBasedataSnapshotBeanDefine;
import kd.bos.service.botp.convert.actions.snap.RequestContextSnapshotBeanDefine;
import kd.bos.service.botp.convert.actions.snap.RuleSnapshotBeanDefine;
import kd.bos.service.botp.convert.actions.snap.SnapshotBeanDefine;
import kd.bos.svc.util.FileHandlerUtil;
import kd.bos.unittest.botp.serialize.BeanDefineConvert;
import kd.bos.unittest.botp.serialize.XmlBeans;

import sun.security.action.GetPropertyAction;

public class SnapshotEngineAction extends AbstractConvertAction {

	private final static Log log = LogFactory.getLog(SnapshotEngineAction.class);


	public SnapshotEngineAction(ConvertContext context, ConvertResultManager resultManager) {
		super(context, resultManager);

	}

	@Override
	protected void doAction() {
		super.doAction();

		// Either trigger is enough: snapshot-typed input args or the rule's convert-snapshot
		// option.
		if (context.getInputArgs() instanceof SnapshotArgs || ruleContext.getRule().getOptionPolicy().isConvertSnapshot()) {
			snapshot();
		}
	}

	/**
	 * 生成转换快照文件，并将文件地址记录到转换上下文
	 */
	private void snapshot() {
		// Every definition generates its beans before any file is written, in the fixed order set
		// by registerSnapshotBeanDefine.
		List<SnapshotBeanDefine> snapshotBeanDefines = registerSnapshotBeanDefine();
		snapshotBeanDefines.forEach(SnapshotBeanDefine::generateBeanDefine);
		String fileUrl = createFile(snapshotBeanDefines);
		log.info("botp_snapshot_url is : " + fileUrl);
		context.addSnapshotFileUrl(fileUrl);
	}

	private String createFile(List<SnapshotBeanDefine> snapshotBeanDefines) {
		FileInputStream fis = null;
        String folderUrl;
        String zipForLocal = null;
        File folder = null;
        try {
			// The random UUID gives each call its own folder under java.io.tmpdir, so concurrent
			// conversions do not share files.
			folderUrl = AccessController.doPrivileged(new GetPropertyAction("java.io.tmpdir")) + File.separator + "botp_snapshot_" + UUID.randomUUID() + File.separatorChar;
			folder = new File(folderUrl);
			if(!folder.exists()){
				folder.mkdirs();
			}
            snapshotBeanDefines.forEach(sbf -> {
				XmlBeans xmlBeans = new BeanDefineConvert().generate(sbf.getBeanDefinitions());
				File file = new File(folderUrl, sbf.getFileName());
				// One XML file is written per definition, named by that definition's getFileName.
				JAXB.marshal(xmlBeans, file);
			});
			zipForLocal = FileHandlerUtil.createZipForLocal("botp_snapshot", ".zip", folder, true);
			System.out.println(zipForLocal);
            TempFileCache cache = CacheFactory.getCommonCacheFactory().getTempFileCache();
            // 2 * 3600 = 7200 seconds, so the cached zip URL stays valid for two hours.
            int timeout = 2 * 3600;
            fis = new FileInputStream(zipForLocal);
            return cache.saveAsUrl("botp_snapshot.zip", fis, timeout);
        } catch (FileNotFoundException e) {
			// After a logged FileNotFoundException, execution falls through to return "", and that
			// empty string is what snapshot() adds to the context.
			log.error(e);
        } finally {
            // The finally closes the stream, deletes the zip, deletes each file in the folder and
            // then the folder itself.
            FileSecurityUtil.safeClose(fis);
			if (zipForLocal != null) {
				FileSecurityUtil.safeDeleteFileWithOutException(new File(zipForLocal));
			}
			for (File file : Objects.requireNonNull(folder.listFiles())) {
				FileSecurityUtil.safeDeleteFile(file);
			}
			FileSecurityUtil.safeDeleteFile(folder);
        }
		return "";
	}

	/**
	 * 注册快照定义类
	 */
	private List<SnapshotBeanDefine> registerSnapshotBeanDefine() {
		// The capacity of 3 is only an initial size. Five definitions are added, in the order
		// their files are written.
		List<SnapshotBeanDefine> snapshotBeanDefines = new ArrayList<>(3);
		snapshotBeanDefines.add(new MetaSnapshotBeanDefine(getRuleContext()));
		snapshotBeanDefines.add(new RuleSnapshotBeanDefine(getRuleContext()));
		snapshotBeanDefines.add(new DataSnapshotBeanDefine(getRuleContext()));
		snapshotBeanDefines.add(new RefBasedataSnapshotBeanDefine(getRuleContext(), getRuleResultManager(), getBatchResultManager()));
		snapshotBeanDefines.add(new RequestContextSnapshotBeanDefine());
		return snapshotBeanDefines;
	}
}
