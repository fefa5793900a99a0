/*
 * Four picture record categories, each with a Chinese label; PictrureDownloadService uses
 * INSPECTION to pick its service and treats all others alike.
 */
package cyvofen.service.pr;

/**
 * Discription: 图片记录类型
 */
public enum PictureRecordType {
		/**
		 * 检查
		 */
		INSPECTION("检查检验"), 
		
		/**
		 * 门诊
		 */
		MEDICAL("门诊报告"), 
		
		/**
		 * 住院
		 */
		IN_HOSPITAL("住院报告"), 
		
		/**
		 * 饮食
		 */
		DIET("饮食");
		
		private String label;
		
		private PictureRecordType(String label){
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
}
