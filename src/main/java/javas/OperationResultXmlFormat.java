/*
 * Pair of strings giving an error code and a verbal description, carried as the OperationResult
 * element of the command result. The class has no alias of its own, and nothing here checks the
 * code's format.
 */
package javas;

/**
 * 
 * The Class OperationResultXmlFormat.
 */
public class OperationResultXmlFormat {

		String ErrorCode;
		String VerbalDescription;

		public OperationResultXmlFormat (String errorCode,String verbalDescription)
		{
			this.ErrorCode = errorCode;
			this.VerbalDescription = verbalDescription;
			
		}

		public String getErrorCode() {
			return ErrorCode;
		}

		public void setErrorCode(String errorCode) {
			ErrorCode = errorCode;
		}

		public String getVerbalDescription() {
			return VerbalDescription;
		}

		public void setVerbalDescription(String verbalDescription) {
			VerbalDescription = verbalDescription;
		}
		
		
	
}
