/*
 * Maps model names to ready-made proxy instances in one static HashMap: init fills it, addProxy
 * adds or replaces an entry, and getProxy looks one up. Each lookup returns the same stored
 * instance rather than a new one, so any state a proxy holds is shared by every caller of that
 * model. Until init runs, only entries added through addProxy can be found.
 */
package com.xk.service.xksensor.proxy;

import java.util.HashMap;

public class ProxyFactory {
	private static HashMap<String, Proxy> factory = new HashMap<String, Proxy>();

	public static void init() {
		factory.put("BP:HC-502B", new EtcommBloodPressureSPPProxy());
		factory.put("BP:HC-503B", new EtcommBloodPressureSPPProxy());
		factory.put("BG:HC-601B", new EtcommGlucoseSPPProxy());
		factory.put("ECG:HC-201B", new EtcommBtEcgSPPProxy());
		factory.put("XK-WT001", new XKWT001SPPProxy());
		factory.put("FAT:HC-301B", new EtcommFatSPPProxy());
		factory.put("SPO2:HC-801B", new EtcommOxygenSPPProxy());
		factory.put("LifeSense-TMB1112", new LifeSenseTMB1112SPPProxy());
		factory.put("LifeSense-LS203", new LifeSenseLS203SPPProxy());
		factory.put("AES-U121", new ALiCNBPSPPProxy());
		factory.put("AES-U121E", new ALiCNBPSPPProxy());
		factory.put("HHW-UART-S10", new JIACOMBPSPPProxy());
		factory.put("TZ100", new AliCNTZ100GlucoseSPPProxy());
		factory.put("YiCheng", new YiChengGlucoseSPPProxy());
		factory.put("SINOCARE", new SinoCareGlucoseSPPProxy());
		factory.put("Cardiocheck Meter", new CardioCheckSPPProxy());
		factory.put("FITCARE_HRM301", new FitCareHRM301SPPProxy());
		factory.put("AET-R121", new ALiCNTempSPPProxy());
		factory.put("techtion BT", new ALiCNOxygenSPPProxy());
		factory.put("dEAR1", new DigiO2TempSPPProxy());
		factory.put("FT_SPO2", new DigiO2SPO2SPPProxy());
		factory.put("dSPO2", new DigiO2dSPO2SPPProxy());
		factory.put("dECG4", new DigiO2EcgSPPProxy());
		factory.put("PULMO01", new ContecSP10WSPPProxy());
		// Registers dECG0 through dECG9; the dECG4 entry put just above is replaced here by a
		// fresh instance.
		for (int i = 0; i < 10; i++) {
			factory.put("dECG".concat(String.valueOf(i)), new DigiO2EcgSPPProxy());
		}
		factory.put("HV12L_", new HeartView12LSPPProxy());
		factory.put("HVP12-8BT", new HeartViewP12SPPProxy());
		factory.put("CE:55:6F:80:07:00", new HeartView12LSPPProxy());

	}

	public static void addProxy(String model, Proxy proxy) {
		factory.put(model, proxy);
	}

	public static Proxy getProxy(String model) {
		
		if(model == null)//not have the proxy
			return null;
		Proxy proxy;
		// A name beginning with HV12L_, such as HV12L_A1, resolves to the HV12L_ entry. Other
		// names need an exact match, and an unknown name gives null.
		if(model.indexOf("HV12L_") == 0){
			proxy =factory.get("HV12L_");

		}
		else{
			proxy =factory.get(model);
		}
		if(proxy== null)
			return null;
		return proxy;
	}
}
