/**
 * Sets the default XML namespace for JAXB types in this package.
 */
@XmlSchema(namespace = "http://rendaDex/")
package rendadex;

import javax.xml.bind.annotation.XmlSchema;
