/*
 * Tests the report binding classes of this package. A report built through the ObjectFactory is
 * validated, marshalled to a string, read back with a validating unmarshaller, and its fields are
 * compared. A document whose root element the context does not bind must fail to unmarshal.
 */
package com.braderen.app.report;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import org.junit.Test;

public class ReportRoundTripTest
{
  @Test
  public void reportRootSurvivesMarshalAndValidatingUnmarshal() throws Exception
  {
    ObjectFactory factory = new ObjectFactory();
    ReportRoot root = factory.createReportRoot();
    ReportRootType.AppReportType report = factory.createReportRootTypeAppReportType();
    report.setPageFormat("1");
    report.setReportComments("pair 1");
    ReportRootType.AppReportType.HeaderType header = factory.createReportRootTypeAppReportTypeHeaderType();
    header.setReportTitle("Primer Report");
    header.setProjectName("demo");
    header.setAuthor("me");
    header.setSeqAccNo("X123");
    report.setHeader(header);
    // getAppReport returns the root's live list, so adding to it attaches the report.
    root.getAppReport().add(report);

    // The context is built from the package name and finds the ObjectFactory of that package.
    JAXBContext jc = JAXBContext.newInstance("com.braderen.app.report");
    // Checks the content tree against the schema constraints before marshalling and throws if a
    // required part is missing.
    jc.createValidator().validate(root);
    Marshaller m = jc.createMarshaller();
    StringWriter out = new StringWriter();
    m.marshal(root, out);

    Unmarshaller u = jc.createUnmarshaller();
    // With validation on, the XML read back must also satisfy the schema, not just parse.
    u.setValidating(true);
    ReportRoot back = (ReportRoot) u.unmarshal(new StreamSource(new StringReader(out.toString())));
    // The list is untyped, so the element is cast to the report type.
    ReportRootType.AppReportType read = (ReportRootType.AppReportType) back.getAppReport().get(0);
    assertEquals("1", read.getPageFormat());
    assertEquals("pair 1", read.getReportComments());
    // Author and accession number are set above but not compared.
    assertEquals("Primer Report", read.getHeader().getReportTitle());
    assertEquals("demo", read.getHeader().getProjectName());
  }

  @Test(expected = javax.xml.bind.UnmarshalException.class)
  public void unknownRootElementIsRejected() throws Exception
  {
    // PrimerReport is not a root element the context binds, so unmarshal throws the
    // UnmarshalException that the expected attribute requires.
    JAXBContext.newInstance("com.braderen.app.report").createUnmarshaller()
        .unmarshal(new StreamSource(new StringReader("<PrimerReport><AppReport/></PrimerReport>")));
  }
}
