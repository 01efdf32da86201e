/*
 * Holds one machine key read through XStream: the annotations map the MachineKey element to this
 * class and take its text content as machineKey, so the key needs no child element of its own.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * 
 * The Class MachineKeyXmlFormat. The key is the text of the MachineKey element.
 */
@XStreamAlias("MachineKey")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"machineKey"})
public class MachineKeyXmlFormat {

	String machineKey;

	public MachineKeyXmlFormat(String machineKey) {
		this.machineKey = machineKey;
	}

	public String getMachineKey() {
		return machineKey;
	}

}
