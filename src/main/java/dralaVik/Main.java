/*
 * Simulates one fleet-tracking device talking to the reception web service from the console. It
 * gets a client port from the generated service class. Through that port it sends status, battery
 * and GSM-signal messages, asks for the pending configuration commands of serial 001, sends that
 * serial's readings again, and then sends every line of track8.csv as a position report. Each
 * outgoing message is printed before the service's reply, and most sends are followed by a
 * five-second pause. Any failure stops the run; it is reported as a server or simulator problem,
 * and the closing message is printed either way.
 */
package dralaVik;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.ws.WebServiceException;

import rendadex.ReceptionFacadeEJB;
import rendadex.ReceptionFacadeEJBService;

public class Main {

	public static void main(String[] args) {

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("*******************************************************************\n");
			sb.append("*Programa para la simulación de dispositivos de control de flotas.*\n");
			sb.append("*      El programa simula el envío de información.                *\n");
			sb.append("*           Dispositivo simulado:                                 *\n");
			sb.append("*           Modelo: Jradia01                                      *\n");
			sb.append("*           Número de serie 001                                   *\n");
			sb.append("*******************************************************************\n");
			sb.append("\n\n");
			System.out.println(sb.toString());

			System.out.println("\n\n");
			// The port is the proxy through which every later call reaches the server.
			ReceptionFacadeEJBService rfs = new ReceptionFacadeEJBService();
			ReceptionFacadeEJB port = rfs.getReceptionFacadeEJBPort();

			System.out.println("Jradia-01-1245 status: Gsm active, GSM sending, GPS active, GPS awake");
			System.out
					.println(port.receiveStatus("Jradia-01-1245 status: Gsm active, GSM sending, GPS active, GPS awake"));
			Thread.sleep(5000);
			// The payload "aaa" is not a number, so the facade's parse of the battery field fails
			// and the reply printed is false.
			System.out.println("Jradia-01-1234 battery:  aaa mV");
			System.out.println(port.receiveBatteryLevel("Jradia-01-1234 battery:  aaa mV"));
			Thread.sleep(5000);
			System.out.println("Jradia-01-1234 GSM signal strength: -100 dbm");
			System.out.println(port.receiveGsmSignal("Jradia-01-1234 GSM signal strength: -100 dbm"));
			Thread.sleep(5000);

			System.out.println("\n\n");
			System.out.println("Obteniendo comandos de configuración para el dispositivo Jradia-01 S/N 001");
			// The identifier splits into brand, model and serial on its hyphens. The reply lists
			// only commands not yet sent, and the facade then flags them as sent, so a second run
			// prints an empty collection.
			System.out.println(port.obtainConfiguration("Jradia-01-001"));
			Thread.sleep(5000);
			System.out.println("Enviando información de estado");
			System.out.println("Jradia-01-001 status: Gsm active, GSM sending, GPS active, GPS awake");
			System.out.println(port.receiveStatus("Jradia-01-001 status: Gsm active, GSM sending, GPS active, GPS awake"));
			Thread.sleep(5000);
			System.out.println("Jradia-01-001 battery:  4122 mV");
			System.out.println(port.receiveBatteryLevel("Jradia-01-001 battery:  4122 mV"));
			Thread.sleep(5000);
			System.out.println("Jradia-01-001 GSM signal strength: -73 dbm");
			System.out.println(port.receiveGsmSignal("Jradia-01-001 GSM signal strength: -73 dbm"));
			System.out.println("\n\n");
			System.out.println("Enviando posiciones desde fichero");
			// The whole file is read as UTF-8 from the working directory. A missing file throws an
			// IOException, which lands in the generic simulator handler below.
			List<String> positions = Files.readAllLines(Paths.get("track8.csv"));
			
			System.out.println(Paths.get("track8.csv"));

			// Lines are sent unchanged and in file order, each expected to already be in the
			// facade's position message format.
			for (String pos : positions) {
				System.out.println(pos);
				System.out.println(port.receivePosition(pos));
				Thread.sleep(5000);
			}

		} catch (WebServiceException e) {
			// WebServiceException must be caught before Exception because it is a subclass; with
			// the order reversed the code would not compile.
			System.out.println("Problemas en el servidor...\n");
		} catch (Exception e) {
			System.out.println("Problemas en el simulador: " + e + "\n");
		} finally {
			System.out.println("Programa finalizado\n");
		}
	}
}
