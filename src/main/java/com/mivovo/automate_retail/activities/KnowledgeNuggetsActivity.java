/*
 * Shows a screen with two toggle buttons that switch between two lists. One is a news list built
 * from hard-coded name, date and text arrays; the other is a product list built from hard-coded
 * name, model, HTML spec and image arrays. onCreate fills the news list and attaches its adapter
 * at once, while the product list stays empty until its button is clicked, when onClick rebuilds
 * it and attaches its adapter. Both adapters read the activity's list fields directly and recycle
 * rows through one shared ViewHolder type. Each row shows a WebView cut to a fixed height, with
 * Read More and Read Less labels that expand and collapse it.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.KnowNuggNewsFragmentPojo;
import com.mivovo.automate_retail.pojo.KnowNuggProdDetailsFragmentPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the two buttons; onClick tells them apart by view id.
 */
public class KnowledgeNuggetsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * At most one of these two lists is visible after a click, since onClick hides one with GONE
     * and shows the other.
     */
    private ListView lvNewsBulletine;
    private ListView lvProductDetails;
    private Button btnNewsBulletin;
    private Button btnProductDetails;

    /**
     * Backing lists the adapters read by reference, so changing a list changes what its adapter
     * reports in getCount and getItem.
     */
    private List<KnowNuggNewsFragmentPojo> knowNuggNewsFragmentPojoList;
    private List<KnowNuggProdDetailsFragmentPojo> knowNuggProdDetailsFragmentPojoList;


    /**
     * Created once in onCreate and reattached to their lists on each button click rather than
     * recreated.
     */
    private KnowNuggNewsFragmentAdapter knowNuggNewsFragmentAdapter;
    private KnowNuggProdDetailsFragmentAdapter knowNuggProdDetailsFragmentAdapter;


    /**
     * Parallel with productNewsDateArray and productNewsArray: entry i of each forms news item i.
     * The loop in onCreate runs to this array's length, so the other two must have at least as
     * many entries (seven here).
     */
    private String[] productNamesArray = new String[]
            {"Apple",
                    "Samsung",
                    "Nokia",
                    "Lenovo",
                    "Micromax",
                    "Oppo",
                    "Vivo"
            };

    private String[] productNewsDateArray = new String[]
            {"26-10-2017",
                    "25-10-2017",
                    "24-10-2017",
                    "23-10-2017",
                    "23-10-2017",
                    "22-10-2017",
                    "22-10-2017"
            };

    /**
     * Plain text; getView wraps each entry in a justified HTML paragraph before loading it into a
     * WebView.
     */
    private String[] productNewsArray = new String[]
            {"Apple Inc. is an American multinational technology company headquartered in Cupertino, California that designs, develops, and sells consumer electronics, computer software, and online services. "+
                    "The company  hardware products include the iPhone smartphone, the iPad tablet computer, the Mac personal computer, the iPod portable media player, the Apple Watch smartwatch, the Apple TV digital media player, and the HomePod smart speaker.",
                    "Samsung was founded by Lee Byung chul in 1938 as a trading company. Over the next three decades, the group diversified into areas including food processing, textiles, insurance, securities and retail. "+
                            "Samsung entered the electronics industry in the late 1960s and the construction and shipbuilding industries in the mid 1970s",
                    "The company has had various industries in its 152 year history. It was founded as a pulp mill, but since the 1990s focuses on large scale telecommunications infrastructures, technology development "+
                            "and licensing.Nokia is also a major contributor to the mobile telephony industry, having assisted in the development of the GSM, 3G and LTE standards.",
                    "Lenovo has operations in more than 60 countries and sells its products in around 160 countries. Lenovo's principal facilities are in Beijing and Morrisville, with research centers in Beijing, " +
                            "Shanghai, Shenzhen, Xiamen, Chengdu, Nanjing, and Wuhan in China, Yamato in Kanagawa Prefecture, Japan and Morrisville in the U.S. It operates a joint venture with EMC called LenovoEMC.",
                    "Micromax participates in battling the threat from the politician Orpington Smythe. Smythe is using manipulation, torture and murder in an attempt to control all the governmental agencies that deal with super-powered happenings. "+
                            "Micromax is captured for Nigel Orpington-Smythe by the R.C.X.",
                    "OPPO Electronics Corp. (commonly referred to as OPPO) is a Chinese consumer electronics firm based in Guangdong. OPPO's major product lines include smartphones, " +
                            "Blu ray players and other electronic devices. The brand name OPPO was registered in China in 2001 and launched in 2004.",
                    "Vivo is a Chinese technology company that designs, develops, and manufactures smartphones, smartphone accessories, software, and online services. " +
                            "It was founded in 2009 in Dongguan, Guangdong, China. The brand uses Hi-Fi chips in its smartphones.Software developed by the company includes the Vivo App Store"
            };


    /**
     * Parallel with detailsModelNoArray, detailsConfigArray and prodImageArray. onClick runs to
     * this array's length, so each of the others needs at least seven entries too.
     */
    private String[] detailsProductNamesArray = new String[]
            {"Samsung",
                    "Oppo",
                    "Samsung",
                    "Samsung",
                    "Samsung",
                    "Samsung",
                    "Samsung"
            };


    private String[] detailsModelNoArray = new String[]
            {"On 5",
                    "F1 S",
                    "On 7",
                    "J7",
                    "J7 Prime",
                    "S6",
                    "J2"
            };

    /**
     * Already complete HTML documents, loaded into the WebView unchanged, unlike the news text,
     * which is wrapped first.
     */
    private String[] detailsConfigArray = new String[]
            {"<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                    "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>",
                    "<html><body>Display 5.00-inch.<br>Processor 1.3GHz <br>RAM. 1.5GB.<br>Storage. 8GB.<br>OS. Android 5.1.<br>Front Camera 5-megapixel.<br>Resolution 720x1280 pixels " +
                            "<br>Rear Camera. 8-megapixel.</body></html>"
            };

    /**
     * Drawable resource ids passed to setImageResource; entry i is the picture for product row i.
     */
    private int[] prodImageArray = new int[]
            {R.drawable.sam_on_5,
                    R.drawable.oppo_fs,
                    R.drawable.sam_on_7,
                    R.drawable.oppo_fs,
                    R.drawable.sam_on_7,
                    R.drawable.oppo_fs,
                    R.drawable.sam_on_7
            };

    /*
    View Holder pattern implementation
     */
    private static class ViewHolder
    {
        /**
         * Holds the child views of one row so getView can skip repeated lookups on recycled rows.
         * One holder type serves both row layouts by looking up every id from both. findViewById
         * returns null for ids not in the inflated layout, so only the fields for that row's
         * layout are usable, and each adapter touches only its own set.
         */
        private View view;

        // Nuggets News Variables
        private TextView tvViewProdNameNuggets;
        private TextView tvViewDateNuggets;
        private WebView wvViewProdNewsNuggets;
        private TextView viewKnowNuggetsNewsReadMore;
        private TextView viewKnowNuggetsNewsReadLess;

        // Nuggets Details Variables
        private TextView viewTVKnowNuggDetailsProdName;
        private TextView viewTVKnowNuggDetailsModelNo;
        private WebView wvKnowNuggDetailsConfig;
        private TextView viewKnowNuggetsDetailsReadMore;
        private TextView viewKnowNuggetsDetailsReadLess;
        private ImageView viewKnowNuggDetailsPicture;


        /**
         * Private, but still callable by the adapters because they are nested in the same outer
         * class.
         */
        private ViewHolder(View view)
        {
            this.view = view;

            // Nuggets News View Binding
            tvViewProdNameNuggets = view.findViewById(R.id.tvViewProdNameNuggets);
            tvViewDateNuggets = view.findViewById(R.id.tvViewDateNuggets);
            wvViewProdNewsNuggets = view.findViewById(R.id.wvViewProdNewsNuggets);
            viewKnowNuggetsNewsReadMore = view.findViewById(R.id.viewKnowNuggetsNewsReadMore);
            viewKnowNuggetsNewsReadLess = view.findViewById(R.id.viewKnowNuggetsNewsReadLess);


            // Nuggets Details View Binding
            viewTVKnowNuggDetailsProdName = view.findViewById(R.id.viewTVKnowNuggDetailsProdName);
            viewTVKnowNuggDetailsModelNo = view.findViewById(R.id.viewTVKnowNuggDetailsModelNo);
            wvKnowNuggDetailsConfig = view.findViewById(R.id.wvKnowNuggDetailsConfig);
            viewKnowNuggetsDetailsReadMore = view.findViewById(R.id.viewKnowNuggetsDetailsReadMore);
            viewKnowNuggetsDetailsReadLess = view.findViewById(R.id.viewKnowNuggetsDetailsReadLess);
            viewKnowNuggDetailsPicture = view.findViewById(R.id.viewKnowNuggDetailsPicture);
        }

    }

    /**
     * Builds the news list and shows it first with its button highlighted; the product adapter is
     * created here but only attached on the first product click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_nuggets);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnNewsBulletin = findViewById(R.id.btnNewsBulletin);
        // Starts with the news button highlighted to match the news list being the one shown;
        // afterwards onClick swaps light_blue and plane_white between the two buttons.
        btnNewsBulletin.setBackgroundColor(getResources().getColor(R.color.light_blue));
        btnNewsBulletin.setOnClickListener(this);

        btnProductDetails = findViewById(R.id.btnProductDetails);
        btnProductDetails.setOnClickListener(this);

        lvNewsBulletine= findViewById(R.id.lvNewsBulletine);
        lvProductDetails= findViewById(R.id.lvProductDetails);

        // Item i combines productNamesArray[i], productNewsDateArray[i] and productNewsArray[i],
        // giving seven news items in array order.
        knowNuggNewsFragmentPojoList = new ArrayList<>();
        for (int itemCount = 0; itemCount < productNamesArray.length ; itemCount++)
        {
            knowNuggNewsFragmentPojoList.add(new KnowNuggNewsFragmentPojo(productNamesArray[itemCount], productNewsDateArray[itemCount], productNewsArray[itemCount]));
        }
        // Left empty here, so the product adapter reports zero rows until onClick fills it.
        knowNuggProdDetailsFragmentPojoList = new ArrayList<>();

        knowNuggNewsFragmentAdapter = new KnowNuggNewsFragmentAdapter();
        lvNewsBulletine.setAdapter(knowNuggNewsFragmentAdapter);
        knowNuggProdDetailsFragmentAdapter =  new KnowNuggProdDetailsFragmentAdapter();

    }

    /**
     * Hides the other list, swaps the button colours and attaches the matching adapter to the list
     * being shown. Clicks on any other view fall through to default and change nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnNewsBulletin:
                lvProductDetails.setVisibility(View.GONE);
                btnNewsBulletin.setBackgroundColor(getResources().getColor(R.color.light_blue));
                btnProductDetails.setBackgroundColor(getResources().getColor(R.color.plane_white));
                lvNewsBulletine.setVisibility(View.VISIBLE);
                // Reattaches the same adapter each time; the news items themselves are built only
                // once, in onCreate.
                lvNewsBulletine.setAdapter(knowNuggNewsFragmentAdapter);
                break;
            case R.id.btnProductDetails:
                lvNewsBulletine.setVisibility(View.GONE);
                btnNewsBulletin.setBackgroundColor(getResources().getColor(R.color.plane_white));
                btnProductDetails.setBackgroundColor(getResources().getColor(R.color.light_blue));
                // Cleared before refilling so repeated clicks rebuild rather than append. With
                // seven source entries the list holds seven items after every click, not fourteen
                // after the second.
                knowNuggProdDetailsFragmentPojoList.clear();
                for (int itemCount = 0; itemCount < detailsProductNamesArray.length ; itemCount++)
                {
                    knowNuggProdDetailsFragmentPojoList.add(
                            new KnowNuggProdDetailsFragmentPojo(
                                    detailsProductNamesArray[itemCount], detailsModelNoArray[itemCount],
                                    detailsConfigArray[itemCount], prodImageArray[itemCount]));
                }
                lvProductDetails.setVisibility(View.VISIBLE);
                // Setting the adapter after the list is filled makes the list read the freshly
                // built items; the same adapter object is reused on every click.
                lvProductDetails.setAdapter(knowNuggProdDetailsFragmentAdapter);
                break;

            default:
                // no action
                break;
        }
    }

    /**
     * Adapter for the news list; it reads knowNuggNewsFragmentPojoList from the activity and uses
     * the row position as the item id.
     */
    private class KnowNuggNewsFragmentAdapter extends BaseAdapter
    {
        public KnowNuggNewsFragmentAdapter()
        {
            // No Arg Constructor
        }

        /**
         * Follows the current size of the shared list, so it is seven after onCreate.
         */
        @Override
        public int getCount() {
            return knowNuggNewsFragmentPojoList.size();
        }

        @Override
        public KnowNuggNewsFragmentPojo getItem(int i) {
            return knowNuggNewsFragmentPojoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a news row on first use, otherwise reuses the recycled row and its tagged
         * holder. It then binds name, date and text and resets the row to collapsed.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            View view  = convertView;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder stored as the view tag for later reuse.
            if(convertView == null)
            {
                view = View.inflate(getApplicationContext(), R.layout.list_view_know_nuggets_news_bulletin, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            else
            {
                // A recycled row always carries a holder tag, because every row created above is
                // tagged before being returned.
                holder = (ViewHolder) view.getTag();
            }

            // Position maps straight to list index, so item order matches the source arrays.
            KnowNuggNewsFragmentPojo currentItem = getItem(pos);
            holder.tvViewProdNameNuggets.setText(currentItem.getNewsKnowNuggPojoProdName());
            holder.tvViewDateNuggets.setText(currentItem.getNewsKnowNuggPojoProNewsDate());

            // Data Loading in Web View
            holder.wvViewProdNewsNuggets.loadData("<p style=\"text-align: justify\">" + currentItem.getNewsKnowNuggPojoProdNews() + "</p>", "text/html", "utf-8");

            // Web View Scroll Bar Disabling Code
            holder.wvViewProdNewsNuggets.setVerticalScrollBarEnabled(false);

            // Every bind resets the row to collapsed (Read More shown, height 120 pixels), because
            // a recycled row may still be expanded from the item it showed before. Expanded state
            // is therefore not kept per item, and a row scrolled away and back shows collapsed
            // again.
            holder.viewKnowNuggetsNewsReadLess.setVisibility(View.INVISIBLE);
            holder.viewKnowNuggetsNewsReadMore.setVisibility(View.VISIBLE);
            // A fixed pixel height clips the WebView so only the start of the news text shows; its
            // vertical scroll bar was turned off just above.
            holder.wvViewProdNewsNuggets.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120));

            // Listeners are set again on each bind and capture this row's holder, so they act on
            // the views of the row they belong to, whatever item it now shows. Read More swaps the
            // labels and sets the height to WRAP_CONTENT so the whole text shows.
            holder.viewKnowNuggetsNewsReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.viewKnowNuggetsNewsReadMore.setVisibility(View.INVISIBLE);
                    holder.viewKnowNuggetsNewsReadLess.setVisibility(View.VISIBLE);
                    holder.wvViewProdNewsNuggets.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
            });
            // Undoes Read More by showing Read More again and restoring the 120-pixel height,
            // matching the collapsed state set at bind time.
            holder.viewKnowNuggetsNewsReadLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.viewKnowNuggetsNewsReadLess.setVisibility(View.INVISIBLE);
                    holder.viewKnowNuggetsNewsReadMore.setVisibility(View.VISIBLE);
                    holder.wvViewProdNewsNuggets.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120));
                }
            });

            // The returned row is either freshly inflated and tagged or a recycled one rebound
            // above.
            return view;
        }
    }

    /**
     * Adapter for the product list; it reads knowNuggProdDetailsFragmentPojoList, which is empty
     * until the first product button click, and uses the row position as the item id.
     */
    private class KnowNuggProdDetailsFragmentAdapter extends BaseAdapter
    {
        public KnowNuggProdDetailsFragmentAdapter()
        {
            // No Arg Constructor
        }

        @Override
        public int getCount() {
            return knowNuggProdDetailsFragmentPojoList.size();
        }

        @Override
        public KnowNuggProdDetailsFragmentPojo getItem(int i) {
            return knowNuggProdDetailsFragmentPojoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Uses the same recycling and collapse logic as the news adapter, but with the product row
         * layout, a 160-pixel collapsed height and an image.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View listItemView = convertView;
            // As in the news adapter, new rows get their holder stored as the tag so the else
            // branch can always read it back.
            if (listItemView == null) {
                listItemView = View.inflate(KnowledgeNuggetsActivity.this.getApplicationContext(), R.layout.list_view_know_nuggets_product_details, null);
                holder = new ViewHolder(listItemView);
                listItemView.setTag(holder);
            } else {
                holder = (ViewHolder) listItemView.getTag();
            }

            KnowNuggProdDetailsFragmentPojo currentItem = getItem(pos);
            holder.viewTVKnowNuggDetailsProdName.setText(currentItem.getPojoKnowNuggProdDetailsProdName());
            holder.viewTVKnowNuggDetailsModelNo.setText(currentItem.getPojoKnowNuggProdDetailsModelNo());
            // The spec string is already a full HTML document, so it is loaded without wrapping.
            holder.wvKnowNuggDetailsConfig.loadData(currentItem.getPojoKnowNuggProdDetailsConfig(), "text/html", "utf-8");
            holder.wvKnowNuggDetailsConfig.setVerticalScrollBarEnabled(false);
            // Sets the image on every bind, so a recycled row never keeps the previous item's
            // picture.
            holder.viewKnowNuggDetailsPicture.setImageResource(currentItem.getPojoKnowNuggProdImg());

            // Reset to collapsed on every bind for the same reason as the news rows: a recycled
            // row may still be expanded.
            holder.viewKnowNuggetsDetailsReadLess.setVisibility(View.INVISIBLE);
            holder.viewKnowNuggetsDetailsReadMore.setVisibility(View.VISIBLE);
            holder.wvKnowNuggDetailsConfig.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 160));

            // Expands this row's spec WebView to WRAP_CONTENT and swaps which label is visible.
            holder.viewKnowNuggetsDetailsReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.viewKnowNuggetsDetailsReadMore.setVisibility(View.INVISIBLE);
                    holder.viewKnowNuggetsDetailsReadLess.setVisibility(View.VISIBLE);
                    holder.wvKnowNuggDetailsConfig.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
            });

            // Collapses back to 160 pixels, the same height set at bind time, and shows Read More
            // again.
            holder.viewKnowNuggetsDetailsReadLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.viewKnowNuggetsDetailsReadLess.setVisibility(View.INVISIBLE);
                    holder.viewKnowNuggetsDetailsReadMore.setVisibility(View.VISIBLE);
                    holder.wvKnowNuggDetailsConfig.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,160));
                }
            });
            // Returned whether newly inflated or recycled, always with current item data and
            // collapsed state applied.
            return listItemView;
        }
    }
}
